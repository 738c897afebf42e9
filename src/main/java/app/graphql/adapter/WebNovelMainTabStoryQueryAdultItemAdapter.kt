/*
 * Decodes an adult item of WebNovelMainTabStoryQuery in two passes over one object: first it picks
 * out __typename, then it rewinds and lets StoryAdapter read the whole object again as
 * storyVerticalCoverDto. Rewinding needs a buffered reader, so this adapter has to be reached
 * through an obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WebNovelMainTabStoryQueryAdultItemAdapter : Adapter<WebNovelMainTabStoryQuery.AdultItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.AdultItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object carried no __typename.
        return WebNovelMainTabStoryQuery.AdultItem(
                typename = typename!!, storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.AdultItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // StoryAdapter writes its fields into the same object right after __typename, with no
        // nested braces, matching the single-object read.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
