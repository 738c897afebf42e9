/*
 * Converts EndingStatsSummary under the same two keys as EndingStatsAdapter, endingInfo and
 * endingWithStats, but into EndingStatsSummary's own nested types through EndingsAdapter and
 * EndingPercentageAdapter. fromJson collects both values by key index and then requires each one.
 * toJson writes them back in responseKeys order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EndingStatsSummaryAdapter : Adapter<EndingStatsSummary> {
    val responseKeys =
        listOf(
            "endingInfo",
            "endingWithStats",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStatsSummary {
        var _endingInfo: EndingStatsSummary.EndingInfo? = null
        var _endingWithStats: List<EndingStatsSummary.EndingWithStat>? = null
        // Branch indexes 0 and 1 follow the order of responseKeys, so the list of names and the
        // branches must change together.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _endingInfo = EndingsAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> _endingWithStats = EndingPercentageAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If either key was absent the !! throws, so a summary is never built half-filled.
        return EndingStatsSummary(
            endingInfo = _endingInfo!!,
            endingWithStats = _endingWithStats!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStatsSummary) {
        writer.name("endingInfo")
        EndingsAdapter.obj().toJson(writer, customScalarAdapters, value.endingInfo)
        writer.name("endingWithStats")
        EndingPercentageAdapter.obj().list().toJson(writer, customScalarAdapters, value.endingWithStats)
    }
}
