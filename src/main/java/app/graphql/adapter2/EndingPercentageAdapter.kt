/*
 * Converts one ending-with-percentage JSON object to EndingStatsSummary.EndingWithStat and back.
 * fromJson reads fields by name in any order into local nullables until selectName yields no index
 * from FIELD_NAMES, then builds the result. The nested ending object is read and written through
 * EndingIdAdapter. toJson writes both keys in a fixed order but no braces of its own, so the
 * caller must open and close the enclosing object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EndingPercentageAdapter : Adapter<EndingStatsSummary.EndingWithStat> {
    /**
     * List positions are the indices matched in fromJson, so 0 means percentage and 1 means
     * ending; reordering the list means reordering the branches.
     */
    val FIELD_NAMES = listOf("percentage", "ending")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EndingStatsSummary.EndingWithStat {
        var percentage: Double? = null
        var ending: EndingStatsSummary.Ending2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> percentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // ObjectAdapter wraps EndingIdAdapter so the nested braces are consumed around its
                // fields.
                1 -> ending = ObjectAdapter(EndingIdAdapter, false).fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }

        // Both fields are required; if either key is absent, its `!!` throws NullPointerException.
        return EndingStatsSummary.EndingWithStat(
            percentage!!,
            ending!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStatsSummary.EndingWithStat
    ) {
        writer.name("percentage")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
        writer.name("ending")
        // The braces are written here by hand to match the ObjectAdapter wrapper used when
        // reading.
        writer.beginObject()
        EndingIdAdapter.toJson(writer, customScalarAdapters, value.ending)
        writer.endObject()
    }
}
