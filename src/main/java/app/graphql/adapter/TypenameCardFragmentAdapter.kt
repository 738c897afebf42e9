package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.GenreTabQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

/**
 * Pairs __typename with the fields that StoryAdapter reads from the same JSON object.
 */
object TypenameCardFragmentAdapter: JsonAdapter<GenreTabQuery.StoryItem2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreTabQuery.StoryItem2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // This runs before the typename check, so a failure inside StoryAdapter surfaces before a
        // missing __typename would.
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        return GenreTabQuery.StoryItem2(
            typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreTabQuery.StoryItem2) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // StoryAdapter writes into the object already holding __typename, so no beginObject or
        // endObject is written here.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
