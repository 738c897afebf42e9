/*
 * Reads and writes the GetStoryV3 object of a GetStoryBundleLanguages query. __typename is kept
 * here, and the rest of the object is passed to StoryBundleAdapter. fromJson finds __typename,
 * rewinds, and lets StoryBundleAdapter read the same object from its start. toJson writes
 * __typename followed by that adapter's fields.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryBundleAdapter
import app.graphql.operation.GetStoryBundleLanguagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class GetStoryBundleLanguagesQueryGetStoryV3Adapter : Adapter<GetStoryBundleLanguagesQuery.GetStoryV3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryBundleLanguagesQuery.GetStoryV3 {
        var typename: String? = null

        // Index 0 stores __typename; any other selectName result ends this first pass.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        val storyBundleLanguageInfoDto = StoryBundleAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw NullPointerException after
        // StoryBundleAdapter has already read the object.
        return GetStoryBundleLanguagesQuery.GetStoryV3(
            typename!!,
            storyBundleLanguageInfoDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoryBundleLanguagesQuery.GetStoryV3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryBundleAdapter.RESPONSE_FIELDS
        StoryBundleAdapter.toJson(writer, customScalarAdapters, value.storyBundleLanguageInfoDto)
    }

    companion object {
        @JvmField
        val instance = GetStoryBundleLanguagesQueryGetStoryV3Adapter()
        @JvmField
        val responseNames = listOf("__typename")
    }
}
