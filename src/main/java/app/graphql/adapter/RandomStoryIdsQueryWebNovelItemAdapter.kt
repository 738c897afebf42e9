/*
 * Converts RandomStoryIdsQuery.WebNovelItem, which combines the "__typename" string with a
 * StoryRandomCoverDto fragment read from the same JSON object. fromJson first scans for
 * __typename, then rewinds and lets StoryRandomCoverDtoAdapter parse the whole object from its
 * start. toJson writes __typename and then the fragment's fields into that same object with no key
 * of their own, so the output stays one flat object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryRandomCoverDtoAdapter
import app.graphql.adapter2.StoryRandomCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.RandomStoryIdsQuery

object RandomStoryIdsQueryWebNovelItemAdapter : Adapter<RandomStoryIdsQuery.WebNovelItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.WebNovelItem {
        var typename: String? = null
        var storyRandomCoverDto: StoryRandomCoverDto? = null
        // Only "__typename" is listed, so selectName passes over the fragment's other keys in this
        // first pass. Those keys are read after the rewind.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        storyRandomCoverDto = StoryRandomCoverDtoAdapter.fromJson(reader, customScalarAdapters)
        // A missing "__typename" leaves typename null, and the !! throws NullPointerException.
        return RandomStoryIdsQuery.WebNovelItem(typename!!, storyRandomCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.WebNovelItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryRandomCoverDtoAdapter.FIELD_NAMES
        StoryRandomCoverDtoAdapter.toJson(writer, customScalarAdapters, value.storyRandomCoverDto)
    }
}
