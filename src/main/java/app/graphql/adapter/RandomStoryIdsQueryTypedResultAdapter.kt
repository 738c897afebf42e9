/*
 * Converts RandomStoryIdsQuery.TypedResult to and from JSON. fromJson scans for __typename,
 * rewinds, and then lets StoryRandomCoverDtoAdapter read the object again from its start. toJson
 * writes __typename and then the fragment's fields, without nesting. The rewind has to come
 * between the two reads because StoryRandomCoverDtoAdapter reads from the reader's current
 * position.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.StoryRandomCoverDtoAdapter
import java.io.IOException
import app.graphql.operation.RandomStoryIdsQuery

/**
 * A Result is __typename plus the StoryRandomCoverDtoAdapter fragment, both read from one JSON object.
 */
object RandomStoryIdsQueryTypedResultAdapter : Adapter<RandomStoryIdsQuery.TypedResult> {

    /**
     * Only __typename is matched in the first pass; the other fields are read by the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RandomStoryIdsQuery.TypedResult {
        // If the object has no __typename, this stays null and the typeName!! at the return
        // throws, but only after the fragment has been parsed.
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }

        // Read the same object again as the fragment.
        reader.rewind()
        val storyRandomCover = StoryRandomCoverDtoAdapter.fromJson(reader, customScalarAdapters)
        return RandomStoryIdsQuery.TypedResult(
            typeName!!,
            storyRandomCover
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RandomStoryIdsQuery.TypedResult
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object the caller opened.
        StoryRandomCoverDtoAdapter.toJson(
            writer,
            customScalarAdapters,
            value.storyRandomCoverDto
        )
    }

}
