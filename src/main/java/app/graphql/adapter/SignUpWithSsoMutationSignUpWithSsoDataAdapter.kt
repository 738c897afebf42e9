/*
 * Converts the SignUpWithSsoData result of SignUpWithSsoMutation to and from JSON. The result
 * carries only a required string, token, under the key "token".
 */
package app.graphql.adapter

import app.graphql.operation.SignUpWithSsoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignUpWithSsoMutationSignUpWithSsoDataAdapter : Adapter<SignUpWithSsoMutation.SignUpWithSsoData> {
    val RESPONSE_NAMES = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpWithSsoMutation.SignUpWithSsoData {
        var token: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName returns 0 only for "token", and any other result ends the loop.
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws when no token was read, so a result without a token is never built.
        return SignUpWithSsoMutation.SignUpWithSsoData(
                token = token!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpWithSsoMutation.SignUpWithSsoData) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
