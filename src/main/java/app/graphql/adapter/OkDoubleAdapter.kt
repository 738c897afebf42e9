/*
 * Reads and writes UpdateUserPropsMutation.UpdateUserProps, whose only field "ok" is held as a
 * Double and handled by DoubleAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateUserPropsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OkDoubleAdapter : Adapter<UpdateUserPropsMutation.UpdateUserProps> {
    val RESPONSE_NAMES: List<String> = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPropsMutation.UpdateUserProps {
        // Stays null until "ok" is matched; any other selectName result ends the loop.
        var _ok: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without "ok" makes the `!!` throw NullPointerException.
        return UpdateUserPropsMutation.UpdateUserProps(
                ok = _ok!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPropsMutation.UpdateUserProps) {
        writer.name("ok")
        // The field is non-null, so the written value is always a JSON number.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
