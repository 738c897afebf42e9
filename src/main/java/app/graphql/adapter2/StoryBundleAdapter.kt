/*
 * Converts a StoryBundleLanguageInfoDto between JSON and Kotlin: an optional languageCode string
 * and a required array of bundle stories whose fields StoryLanguageAdapter handles. The array is
 * read and written element by element here rather than through a list adapter. So this code owns
 * the array brackets and each element's object braces, while the caller still owns the outer
 * object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryBundleAdapter : Adapter<StoryBundleLanguageInfoDto> {

    val RESPONSE_FIELDS = listOf(
        "languageCode",
        "bundleStories",
    )

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): StoryBundleLanguageInfoDto {
        var languageCode: String? = null
        var bundleStories: List<StoryBundleLanguageInfoDto.BundleStory>? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // languageCode may be null or absent; either way the value stays null without
                // error.
                0 -> languageCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val storyAdapter = ObjectAdapter(StoryLanguageAdapter, false)
                    reader.beginArray()
                    // An empty array yields an empty list, which passes the !! check below; only a
                    // missing bundleStories field makes it throw.
                    val stories = ArrayList<StoryBundleLanguageInfoDto.BundleStory>()
                    while (reader.hasNext()) {
                        // Each element passes through the ObjectAdapter wrapper, which consumes
                        // that element's braces.
                        stories.add(storyAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                    bundleStories = stories
                }
                else -> break
            }
        }

        return StoryBundleLanguageInfoDto(
            languageCode = languageCode,
            bundleStories = bundleStories!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryBundleLanguageInfoDto) {
        writer.name("languageCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.languageCode)
        writer.name("bundleStories")
        writer.beginArray()
        for (story in value.bundleStories) {
            // Reading goes through the ObjectAdapter wrapper, but writing calls StoryLanguageAdapter.toJson
            // directly, so each element's object boundaries are written here.
            writer.beginObject()
            StoryLanguageAdapter.toJson(writer, customScalarAdapters, story)
            writer.endObject()
        }
        writer.endArray()
    }
}
