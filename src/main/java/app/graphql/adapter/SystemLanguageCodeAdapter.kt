/*
 * Converts UpdateLanguageMutation.UpdateUserSystemLanguage to and from JSON; the type carries a
 * single optional systemLanguageCode string.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateLanguageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemLanguageCodeAdapter : Adapter<UpdateLanguageMutation.UpdateUserSystemLanguage> {
    val RESPONSE_NAMES: List<String> = listOf("systemLanguageCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLanguageMutation.UpdateUserSystemLanguage {
        var systemLanguageCode: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter turns a JSON null into a Kotlin null instead of failing.
                0 -> systemLanguageCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This adapter has no !!, so a missing systemLanguageCode also gives null rather than an
        // exception.
        return UpdateLanguageMutation.UpdateUserSystemLanguage(
          systemLanguageCode = systemLanguageCode
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLanguageMutation.UpdateUserSystemLanguage) {
        writer.name("systemLanguageCode")
        // A null code is written as an explicit JSON null under the systemLanguageCode key.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.systemLanguageCode)
    }
}
