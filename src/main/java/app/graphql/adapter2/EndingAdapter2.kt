package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EndingAdapter2 : Adapter<EndingStatsSummary.Ending> {
    /**
     * selectName index 0 maps to ending, 1 to userHasEnding.
     */
    val fieldNames = listOf("ending", "userHasEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStatsSummary.Ending {
        var ending: EndingStatsSummary.Ending1? = null
        var userHasEnding: EndingStatsSummary.UserHasEnding? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> ending = EndingAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> userHasEnding = CustomNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // ending is required and throws NullPointerException if absent; userHasEnding stays null
        // when missing or JSON null.
        return EndingStatsSummary.Ending(
            ending = ending!!,
            userHasEnding = userHasEnding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStatsSummary.Ending) {
        writer.name("ending")
        EndingAdapter.obj().toJson(writer, customScalarAdapters, value.ending)

        // The name is always written; a null userHasEnding goes out as JSON null through
        // nullable().
        writer.name("userHasEnding")
        CustomNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
