/*
 * Maps ENDING_RATE_RANGE_LEVEL to and from its GraphQL string, matching a read string against each
 * constant's rawValue and writing the rawValue back out.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import com.apollographql.apollo3.api.json.JsonWriter

object EndingRateRangeLevelAdapter : Adapter<ENDING_RATE_RANGE_LEVEL>{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ENDING_RATE_RANGE_LEVEL {
        // A JSON null here makes !! throw NullPointerException.
        val value = reader.nextString()!!
        // Matching is exact and case-sensitive, and anything unmatched becomes UNKNOWN__.
        return ENDING_RATE_RANGE_LEVEL.values().firstOrNull {it.rawValue == value} ?: ENDING_RATE_RANGE_LEVEL.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ENDING_RATE_RANGE_LEVEL
    ) {
        writer.value(value.rawValue)
    }
}
