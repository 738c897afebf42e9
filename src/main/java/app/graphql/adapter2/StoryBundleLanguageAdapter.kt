/*
 * Converts a story bundle language, a pair of required strings named code and display, between
 * JSON and StoryBundleLanguageInfoDto.Language. The caller supplies the enclosing object braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryBundleLanguageAdapter : Adapter<StoryBundleLanguageInfoDto.Language> {

    /**
     * selectName returns 0 for code and 1 for display, matching the branches in fromJson.
     */
    val KEYS = listOf("code", "display")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryBundleLanguageInfoDto.Language {
        var code: String? = null
        var display: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> display = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both strings must be present, and a missing one makes its !! throw NullPointerException.
        return StoryBundleLanguageInfoDto.Language(
            code = code!!,
            display = display!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryBundleLanguageInfoDto.Language
    ) {
        // Fields are written in list order, code first, inside the object the caller has opened.
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("display")
        StringAdapter.toJson(writer, customScalarAdapters, value.display)
    }
}
