/*
 * Converts the logoutUser response object to and from LogoutMutation.LogoutUser, whose single
 * field ok is read and written as a Double.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.operation.LogoutMutation
import com.apollographql.apollo3.api.json.JsonWriter

object LogoutMutationLogoutUserAdapter : Adapter<LogoutMutation.LogoutUser> {
    /**
     * Index 0 in this list is the only name selectName can match, so only "ok" is ever captured.
     */
    private val responseKeys = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.LogoutUser {
        var ok: Double? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the object had no "ok" field, ok is still null and the !! throws a
        // NullPointerException.
        return LogoutMutation.LogoutUser(ok = ok!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.LogoutUser) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
