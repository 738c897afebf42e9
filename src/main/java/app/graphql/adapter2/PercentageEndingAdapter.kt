/*
 * Maps an ending statistic between JSON and EndingWithStat: a required percentage number plus a
 * nested ending object handled by EndingStatsEndingIdAdapter. Like the other adapters here, it
 * reads and writes only the fields, so the caller supplies this object's braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object PercentageEndingAdapter : Adapter<EndingStats.EndingWithStat> {
    val RESPONSE_FIELDS = listOf(
        "percentage", "ending"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStats.EndingWithStat {
        var percentage: Double? = null
        var endingId: EndingStats.EndingId? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> percentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // The ObjectAdapter wrapper consumes the braces around the nested ending before
                // EndingStatsEndingIdAdapter reads its fields.
                1 -> endingId = ObjectAdapter(EndingStatsEndingIdAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are required. For example, {"percentage": 12.5, "ending": {...}} yields
        // percentage 12.5, while a missing ending makes !! throw.
        return EndingStats.EndingWithStat(
            percentage = percentage!!,
            ending = endingId!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStats.EndingWithStat
    ) {
        writer.name("percentage")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
        writer.name("ending")
        // EndingStatsEndingIdAdapter.toJson is called directly, so the ending's object boundaries are written
        // here.
        writer.beginObject()
        EndingStatsEndingIdAdapter.toJson(writer, customScalarAdapters, value.ending)
        writer.endObject()
    }
}
