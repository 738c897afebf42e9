/*
 * Maps an ending entry, an integer id plus a display name, between JSON and
 * EndingStatsSummary.Ending1. Names are read in any order and written in a fixed order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object EndingAdapter: Adapter<EndingStatsSummary.Ending1>{
    val FIELD_NAMES: List<String> = listOf(
        "endingId",
        "displayName"
    )

    /**
     * Indices 0 and 1 follow the FIELD_NAMES order. Both fields are mandatory: a field absent from
     * the object leaves its variable null, so the matching !! below throws NullPointerException.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStatsSummary.Ending1 {
        var endingId: Int? = null
        var displayName: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EndingStatsSummary.Ending1(
            endingId = endingId!!,
            displayName = displayName!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStatsSummary.Ending1
    ) {
        // Writes names only, so the surrounding object must already be open on the writer.
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
}
