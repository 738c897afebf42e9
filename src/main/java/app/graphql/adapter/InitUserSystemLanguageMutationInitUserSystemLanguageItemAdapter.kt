/*
 * Reads and writes an InitUserSystemLanguageItem in two passes over one object. The first pass
 * takes __typename, then UserProfileAdapter reads the same object again into userInfoDto. toJson
 * writes __typename and lets UserProfileAdapter add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.InitUserSystemLanguageMutation.InitUserSystemLanguageItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.operation.InitUserSystemLanguageMutation

object InitUserSystemLanguageMutationInitUserSystemLanguageItemAdapter : Adapter<InitUserSystemLanguageMutation.InitUserSystemLanguageItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitUserSystemLanguageMutation.InitUserSystemLanguageItem {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind needs a reader that can restart the current object, such as the buffered one
        // ObjectAdapter with a true flag supplies.
        reader.rewind()
        val _subject = UserProfileAdapter.fromJson(reader, customScalarAdapters)
        // By this point the !! on __typename is the only check, and it throws if the field was
        // absent or null.
        return InitUserSystemLanguageMutation.InitUserSystemLanguageItem(
            typename = _typename!!,
            userInfoDto = _subject
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitUserSystemLanguageMutation.InitUserSystemLanguageItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
