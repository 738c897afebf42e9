package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object StoryBundleAdapter : u4.a_2<StoryBundleLanguageInfoDto> {

    val RESPONSE_FIELDS = listOf(
        "languageCode",
        "bundleStories",
    )

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryBundleLanguageInfoDto =
        fromJson(reader, customScalarAdapters)

    override fun b(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters, value: StoryBundleLanguageInfoDto) =
        toJson(writer, customScalarAdapters, value)

    /**
     * languageCode may be absent and then stays null. A missing bundleStories makes the !! below
     * throw.
     */
    fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): StoryBundleLanguageInfoDto {
        var languageCode: String? = null
        var bundleStories: List<StoryBundleLanguageInfoDto.BundleStory>? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> languageCode = u4.b_2.i.a(reader, customScalarAdapters)
                1 -> {
                    val storyAdapter = u4.i_2(StoryLanguageAdapter, false)
                    reader.H()
                    // An empty array yields an empty list rather than null, so bundleStories is
                    // still set.
                    val stories = ArrayList<StoryBundleLanguageInfoDto.BundleStory>()
                    while (reader.hasNext()) {
                        stories.add(storyAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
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

    fun toJson(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters, value: StoryBundleLanguageInfoDto) {
        writer.h0("languageCode")
        u4.b_2.i.b(writer, customScalarAdapters, value.languageCode)
        writer.h0("bundleStories")
        writer.H()
        for (story in value.bundleStories) {
            // Reading goes through the u4.i_2 wrapper, but writing calls StoryLanguageAdapter.b
            // directly, so each element's object boundaries are written here.
            writer.beginObject()
            StoryLanguageAdapter.b(writer, customScalarAdapters, story)
            writer.endObject()
        }
        writer.G()
    }
}
