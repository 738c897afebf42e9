/*
 * Reads and writes EndingStatsSummary.EndingInfo, an object whose only field is a list of endings.
 * Each element goes through EndingStatsSummaryEndingAdapter, wrapped by obj() for the braces of
 * each nested object and by list() for the array brackets.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EndingsAdapter : Adapter<EndingStatsSummary.EndingInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStatsSummary.EndingInfo {
        var endings: List<EndingStatsSummary.Ending>? = null

        while (true) {
            when (reader.selectName(keys)) {
                // Each element is a nested object handled by EndingStatsSummaryEndingAdapter.
                // list() rejects a null array, and no element may be null either.
                0 -> endings =
                    EndingStatsSummaryEndingAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without an "endings" key throws here, while an empty array is accepted and
        // gives an empty list.
        return EndingStatsSummary.EndingInfo(
            endings = endings!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStatsSummary.EndingInfo
    ) {
        // Only the field is written; the surrounding braces come from whatever wraps this adapter,
        // for example obj().
        writer.name("endings")
        EndingStatsSummaryEndingAdapter.obj().list().toJson(writer, customScalarAdapters, value.endings)
    }

    val keys = listOf("endings")
}
