/*
 * Converts the root data of InitUserSystemLanguage between JSON and the model. The nested object
 * goes through the item adapter wrapped by obj(true) in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.InitUserSystemLanguageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of InitUserSystemLanguageMutation: the required initUserSystemLanguage user, buffered so its
 * adapter can rewind.
 */
object InitUserSystemLanguageAdapter : Adapter<InitUserSystemLanguageMutation.InitUserSystemLanguageData> {
    val RESPONSE_NAMES: List<String> = listOf("initUserSystemLanguage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitUserSystemLanguageMutation.InitUserSystemLanguageData {
        var _initUserSystemLanguage: InitUserSystemLanguageMutation.InitUserSystemLanguageItem? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the whole nested object before the item adapter sees it. It also
                // calls beginObject and endObject around it, so the item adapter handles no
                // braces.
                0 -> _initUserSystemLanguage = InitUserSystemLanguageMutationInitUserSystemLanguageItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "initUserSystemLanguage" key leaves the variable null, and !! throws
        // NullPointerException.
        return InitUserSystemLanguageMutation.InitUserSystemLanguageData(
            initUserSystemLanguage = _initUserSystemLanguage!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitUserSystemLanguageMutation.InitUserSystemLanguageData) {
        writer.name("initUserSystemLanguage")
        // Writing uses the same buffered wrapper, which adds the braces around the item's fields.
        InitUserSystemLanguageMutationInitUserSystemLanguageItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.initUserSystemLanguage)
    }
}
