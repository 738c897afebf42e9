/*
 * Converts the reachedEnding mutation payload between response JSON and
 * ReachedEndingMutation.ReachedEndingData. fromJson finds the single reachedEnding field and
 * decodes its nested object through CoinRefundedEndingAdapter in an unbuffered ObjectAdapter.
 * toJson writes the field name and then the value through that same wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.ReachedEndingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReachedEndingResponseAdapter : Adapter<ReachedEndingMutation.ReachedEndingData> {
    val RESPONSE_NAMES = listOf("reachedEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReachedEndingMutation.ReachedEndingData {
        var reachedEnding: ReachedEndingMutation.ReachedEndingResult? = null

        // Stops once selectName returns anything but 0, the index of reachedEnding.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unbuffered wrap: CoinRefundedEndingAdapter cannot rewind this nested object.
                0 -> reachedEnding = CoinRefundedEndingAdapter
                    .let { ObjectAdapter(it, false) }
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // reachedEnding is required: if it never appeared, the !! throws.
        return ReachedEndingMutation.ReachedEndingData(
            reachedEnding = reachedEnding!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReachedEndingMutation.ReachedEndingData) {
        writer.name("reachedEnding")

        // ObjectAdapter here adds the braces around the fields that CoinRefundedEndingAdapter
        // writes.
        CoinRefundedEndingAdapter
            .let { ObjectAdapter(it, false) }
            .toJson(writer, customScalarAdapters, value.reachedEnding)
    }
}
