/*
 * Converts EndingStats.Ending2, which pairs a required ending object with an optional
 * userHasEnding object, through EndingStatsEndingDetailAdapter and TimestampedAdapter. Like the
 * other adapters here, it reads and writes only the keys and leaves the enclosing braces to its
 * caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EndingStatsEndingAdapter : Adapter<EndingStats.Ending2> {
    val FIELD_NAMES = listOf("ending", "userHasEnding")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStats.Ending2 {
        var ending: EndingStats.EndingDetail? = null
        var userHasEnding: EndingStats.UserHasEnding? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ending = EndingStatsEndingDetailAdapter.obj().fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null userHasEnding without failing. If the
                // key is absent, the local simply keeps its initial null.
                1 -> userHasEnding = (TimestampedAdapter.obj().nullable()).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only ending is forced with !!, so a missing ending key throws while userHasEnding may
        // stay null.
        return EndingStats.Ending2(
            ending = ending!!,
            userHasEnding = userHasEnding
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStats.Ending2
    ) {
        writer.name("ending")
        EndingStatsEndingDetailAdapter.obj().toJson(writer, customScalarAdapters, value.ending)
        // The key is written even when userHasEnding is null, and nullable() then emits a JSON
        // null for it.
        writer.name("userHasEnding")
        TimestampedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
