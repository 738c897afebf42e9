/*
 * Reads and writes the one-key EndingStats.EndingId object, whose integer value goes through
 * IntAdapter in both directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * endingId 필드를 읽고 쓰는 어댑터
 */
object EndingStatsEndingIdAdapter : Adapter<EndingStats.EndingId> {
    val RESPONSE_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStats.EndingId {
        var endingId: Int? = null
        // The loop ends at the first selectName result that is not 0. If endingId never matched,
        // the !! below throws a NullPointerException, so an object without that key cannot be
        // decoded.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EndingStats.EndingId(
            endingId = endingId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStats.EndingId) {
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }
}
