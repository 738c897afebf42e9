package app.graphql.adapter

import app.graphql.operation.LoginWithSsoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoginWithSsoMutation as bare name/value pairs; the caller opens and closes
 * the enclosing object.
 */
object LoginWithSsoMutationVariablesAdapter {
    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithSsoMutation) {
        writer.name("ssoProvider")
        writer.value(value.ssoProvider.rawValue)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        // Absent leaves the key out entirely, while Present(null) writes an explicit null.
        if (value.authorizationCode is Optional.Present) {
            writer.name("authorizationCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorizationCode)
        }
    }
}
