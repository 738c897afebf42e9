/*
 * Reads and writes the SSO login result, whose only field is a required "token" string, mapping it
 * to LoginWithSsoMutation.LoginUserWithSso.
 */
package app.graphql.adapter

import app.graphql.operation.LoginWithSsoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenAdapter : Adapter<LoginWithSsoMutation.LoginUserWithSso> {
    private val FIELD_NAMES = listOf("token")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): LoginWithSsoMutation.LoginUserWithSso {
        var token: String? = null

        // Each matching "token" overwrites token, so a repeated key leaves the last value. When no
        // "token" is read, the !! below throws a NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            token = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        return LoginWithSsoMutation.LoginUserWithSso(
            token = token!!
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithSsoMutation.LoginUserWithSso
    ) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
