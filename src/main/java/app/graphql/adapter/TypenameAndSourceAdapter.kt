/*
 * Builds RecommendationQuery.RecommendStoryItem by reading __typename, rewinding, and handing the
 * same object to StoryAdapter for storyVerticalCoverDto. Writing reverses this, and both sets of
 * fields go into one object rather than a nested one.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.RecommendationQuery.RecommendStoryItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.operation.RecommendationQuery

object TypenameAndSourceAdapter : Adapter<RecommendationQuery.RecommendStoryItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationQuery.RecommendStoryItem {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The first pass already consumed the object's fields, so the rewind returns to its start
        // for StoryAdapter. This needs a rewindable reader, such as the buffered one
        // ObjectAdapter(..., true) provides.
        reader.rewind()
        val _source = StoryAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws when __typename was missing, even after StoryAdapter has read the object.
        return RecommendationQuery.RecommendStoryItem(
            typename = _typename!!,
            storyVerticalCoverDto = _source
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery.RecommendStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
