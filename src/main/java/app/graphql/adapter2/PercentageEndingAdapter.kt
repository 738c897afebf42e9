package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PercentageEndingAdapter : u4.a_2<EndingStats.EndingWithStat> {
    /**
     * Index 0 fills percentage and index 1 fills the ending, so this order must match the when
     * branches.
     */
    val RESPONSE_FIELDS = listOf(
        "percentage", "ending"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStats.EndingWithStat {
        var percentage: Double? = null
        var endingId: EndingStats.EndingId? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> percentage = u4.b_2.c.a(reader, customScalarAdapters)
                1 -> endingId = u4.i_2(EndingIdAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both percentage and ending are required, and a missing one throws NullPointerException.
        return EndingStats.EndingWithStat(
            percentage = percentage!!,
            ending = endingId!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStats.EndingWithStat
    ) {
        writer.h0("percentage")
        u4.b_2.c.b(writer, customScalarAdapters, value.percentage)
        writer.h0("ending")
        // EndingIdAdapter.b is called directly, so the ending's object boundaries are written
        // here.
        writer.beginObject()
        EndingIdAdapter.b(writer, customScalarAdapters, value.ending)
        writer.endObject()
    }
}
