/*
 * Converts the result of the password reset mutation, an object with a single numeric ok field,
 * between JSON and SendResetLinkResult.
 */
package app.graphql.adapter

import app.graphql.operation.FindPasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OkResultAdapter : Adapter<FindPasswordMutation.SendResetLinkResult> {
    val RESPONSE_NAMES = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindPasswordMutation.SendResetLinkResult {
        var _ok: Double? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ok is read as a Double, so a JSON number such as 1 becomes 1.0, and toJson
                // writes that Double back with DoubleAdapter.
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // !! throws if ok was missing.
        return FindPasswordMutation.SendResetLinkResult(_ok!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindPasswordMutation.SendResetLinkResult) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
