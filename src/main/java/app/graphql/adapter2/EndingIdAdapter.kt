/*
 * Converts between a JSON object holding an integer endingId and EndingStatsSummary.Ending2,
 * reading fields by their index in FIELD_NAMES and writing the one field back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EndingIdAdapter : Adapter<EndingStatsSummary.Ending2> {
    val FIELD_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStatsSummary.Ending2 {
        var endingId: Int? = null

        // Runs until selectName gives anything other than 0, so only endingId is ever read.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // endingId!! throws if no endingId was read, which makes the field required.
        return EndingStatsSummary.Ending2(
            endingId = endingId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStatsSummary.Ending2) {
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }
}
