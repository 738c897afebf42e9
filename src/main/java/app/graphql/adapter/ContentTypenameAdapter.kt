/*
 * Parses a contest-winner item of the web novel main tab query in two passes over one JSON object.
 * The loop captures __typename, then after a rewind StoryAdapter reads the vertical cover fields
 * from the start. Serialising mirrors this, writing __typename first and then calling StoryAdapter
 * on the same writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentTypenameAdapter : Adapter<WebNovelMainTabStoryQuery.ContestWinnerItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.ContestWinnerItem {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // The parsed fields are stored whole as storyVerticalCoverDto next to the typename, not
        // merged into the item's own properties.
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw even when the cover fields parsed.
        return WebNovelMainTabStoryQuery.ContestWinnerItem(_typename!!, storyVerticalCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.ContestWinnerItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
