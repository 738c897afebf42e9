/*
 * Reads and writes the GetStoryV3 object of GetPlayedEndingQuery, which holds storyId, name and a
 * nested endingInfo object handled by EndingsAdapter. fromJson collects the three keys in any
 * order and then builds the result. toJson writes them back in a fixed order as keys of an object
 * the caller has already opened, since it never calls beginObject or endObject itself.
 */
package app.graphql.adapter

import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

object EndingStoryAdapter : Adapter<GetPlayedEndingQuery.GetStoryV3> {
    /**
     * The position of each name is the index selectName returns, so the numbered branches in
     * fromJson must follow this order.
     */
    val ENDING_FIELD_NAMES = listOf("storyId", "name", "endingInfo")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.GetStoryV3 {
        var storyId: Int? = null
        var name: String? = null
        var endingInfo: GetPlayedEndingQuery.EndingInfo? = null
        while (true) {
            when (reader.selectName(ENDING_FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> endingInfo = EndingsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required. Any key absent from the JSON leaves its variable null,
        // and the matching !! throws.
        return GetPlayedEndingQuery.GetStoryV3(
            storyId = storyId!!,
            name = name!!,
            endingInfo = endingInfo!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.GetStoryV3) {
        writer.name("storyId")
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("endingInfo")
        EndingsAdapter.obj().toJson(writer, customScalarAdapters, value.endingInfo)
    }
}
