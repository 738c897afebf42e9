/*
 * Handles the FinishedItem of WebNovelMainTabStoryQuery: its __typename plus a StoryAdapter
 * fragment stored as storyVerticalCoverDto, both taken from one JSON object. fromJson first scans
 * only for __typename, rewinds, and then lets StoryAdapter read the same object from its first
 * field. toJson writes __typename and then StoryAdapter's fields straight into the current object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object WebNovelMainTabStoryQueryFinishedItemAdapter : Adapter<WebNovelMainTabStoryQuery.FinishedItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.FinishedItem {
        var typename: String? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind() sits between the __typename loop and StoryAdapter's read; keep that order.
        jsonReader.rewind()
        // StoryAdapter starts from the rewound position, so it sees every field of the item, not
        // only those after the point where the loop stopped.
        val storyVerticalCoverDto = StoryAdapter.fromJson(jsonReader, customScalarAdapters)
        return WebNovelMainTabStoryQuery.FinishedItem(
            typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.FinishedItem) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.typename)
        StoryAdapter.toJson(jsonWriter, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
