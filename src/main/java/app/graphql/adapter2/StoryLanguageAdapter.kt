/*
 * Converts between a JSON object and StoryBundleLanguageInfoDto.BundleStory, reading a required
 * integer storyId and an optional nested language object handled by StoryBundleLanguageAdapter.
 * Unlike storyId, language may be absent or JSON null and still yield a BundleStory.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryLanguageAdapter : Adapter<StoryBundleLanguageInfoDto.BundleStory> {
    val FIELD_NAMES = listOf("storyId", "language")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryBundleLanguageInfoDto.BundleStory {
        var storyId: Int? = null
        var language: StoryBundleLanguageInfoDto.Language? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps the nested adapter so it reads a whole JSON object, and nullable()
                // lets an explicit null pass through as a null language.
                1 -> language = StoryBundleLanguageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return StoryBundleLanguageInfoDto.BundleStory(
            storyId = storyId!!,
            language = language
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryBundleLanguageInfoDto.BundleStory
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("language")
        // A null language is written as JSON null rather than being left out.
        StoryBundleLanguageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.language)
    }
}
