/*
 * Maps LogoutMutation's Data, whose only field, logoutUser, is required and parsed by
 * LogoutMutationLogoutUserAdapter inside an ObjectAdapter. toJson writes it back under the same
 * name.
 */
package app.graphql.adapter

import app.graphql.operation.LogoutMutation.LogoutUser
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.operation.LogoutMutation
import com.apollographql.apollo3.api.Adapter

object LogoutUserAdapter : Adapter<LogoutMutation.Data> {
    private val RESPONSE_NAMES = listOf("logoutUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.Data {
        var _logoutUser: LogoutUser? = null
        // Loops until selectName returns something other than 0, then requires that logoutUser was
        // set. If it never appeared, the !! below throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _logoutUser = ObjectAdapter(LogoutMutationLogoutUserAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LogoutMutation.Data(
            logoutUser = _logoutUser!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.Data) {
        writer.name("logoutUser")
        ObjectAdapter(LogoutMutationLogoutUserAdapter, false).toJson(writer, customScalarAdapters, value.logoutUser)
    }
}
