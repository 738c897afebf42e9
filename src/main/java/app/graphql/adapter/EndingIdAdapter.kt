/*
 * Converts the ending object returned by ReachedEndingMutation to and from JSON, reading and
 * writing its one integer field endingId through IntAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.ReachedEndingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndingIdAdapter : Adapter<ReachedEndingMutation.Ending> {
    val RESPONSE_NAMES: List<String> = listOf(
        "endingId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReachedEndingMutation.Ending {
        var endingId: kotlin.Int? = null
        while(true) {
            // Only index 0 stores a value, and any other result ends the loop. If endingId appears
            // twice, the later value wins; if it never appears, the !! below throws.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ReachedEndingMutation.Ending(
            endingId = endingId!!
        )
    }

    /**
     * Writes only the field, without opening or closing an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReachedEndingMutation.Ending) {
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }
}
