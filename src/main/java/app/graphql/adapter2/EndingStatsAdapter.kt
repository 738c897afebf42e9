/*
 * Converts an EndingStats value to and from the JSON object of a GraphQL response, handing its
 * endingInfo object and its endingWithStats array to nested adapters. fromJson and toJson only
 * forward to readEndings and writeEndings, which @JvmStatic also exposes to Java as static
 * methods. Both work inside an object the caller has already opened, so this adapter must be
 * wrapped with obj() or ObjectAdapter wherever it is used.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EndingStatsAdapter : Adapter<EndingStats> {

    /**
     * Index 0 decodes through EndingStatsEndingInfoAdapter and index 1 through PercentageEndingAdapter, so this
     * order must match the when branches.
     */
    val KEYS = listOf("endingInfo", "endingWithStats")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStats =
        readEndings(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStats) =
        writeEndings(writer, customScalarAdapters, value)

    @JvmStatic
    fun readEndings(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStats {
        var endingInfo: EndingStats.EndingInfo? = null
        var endingWithStats: List<EndingStats.EndingWithStat>? = null

        // Keys may arrive in any order because selectName maps each name to its index in KEYS, and
        // the loop stops as soon as it returns anything else. For example, endingWithStats first
        // gives 1, then endingInfo gives 0, and the next result ends the loop. A repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> endingInfo = EndingStatsEndingInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> endingWithStats = PercentageEndingAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either key never appeared, the !! throws a
        // NullPointerException instead of building a partial EndingStats.
        return EndingStats(
            endingInfo = endingInfo!!,
            endingWithStats = endingWithStats!!,
        )
    }

    @JvmStatic
    fun writeEndings(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStats) {
        writer.name("endingInfo")
        EndingStatsEndingInfoAdapter.obj().toJson(writer, customScalarAdapters, value.endingInfo)
        writer.name("endingWithStats")
        PercentageEndingAdapter.obj().list().toJson(writer, customScalarAdapters, value.endingWithStats)
    }
}
