/*
 * Maps UpdateLanguageMutation data to and from JSON. The updateUserSystemLanguage key holds an
 * object that SystemLanguageCodeAdapter reads and writes inside an unbuffered ObjectAdapter.
 * fromJson keeps the last value seen for that key and then builds UpdateLanguageData.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateLanguageMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object UpdateUserSystemLanguageAdapter : Adapter<UpdateLanguageMutation.UpdateLanguageData> {
  private val RESPONSE_FIELDS = listOf("updateUserSystemLanguage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLanguageMutation.UpdateLanguageData {
    var updateUserSystemLanguage: UpdateLanguageMutation.UpdateUserSystemLanguage? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Unbuffered (false) means SystemLanguageCodeAdapter reads the nested fields straight from
        // the stream, in the order they arrive.
        0 -> updateUserSystemLanguage = ObjectAdapter(SystemLanguageCodeAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the key, !! throws rather than returning partial data.
    return UpdateLanguageMutation.UpdateLanguageData(
        updateUserSystemLanguage = updateUserSystemLanguage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLanguageMutation.UpdateLanguageData) {
    writer.name("updateUserSystemLanguage")
    ObjectAdapter(SystemLanguageCodeAdapter, false).toJson(writer, customScalarAdapters, value.updateUserSystemLanguage)
  }
}
