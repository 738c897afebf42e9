/*
 * Writes the variables of SignUpWithSsoMutation as JSON fields, in a fixed order, into an object
 * the caller has already opened. Required fields are always written. The three Optional fields are
 * written only when Present: Absent leaves the key out of the request entirely, while
 * Present(null) writes the key with a JSON null.
 */
package app.graphql.adapter

import app.graphql.operation.SignUpWithSsoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object SsoLoginInputAdapter {

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpWithSsoMutation) {
        writer.name("ssoProvider")
        // ssoProvider is written as its enum rawValue string rather than through a scalar adapter.
        writer.value(value.ssoProvider.rawValue)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("birthDateToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.birthDateToken)
        // For example, authorizationCode = Optional.Absent skips both the name and the value,
        // while Optional.Present(null) writes authorizationCode: null.
        if (value.authorizationCode is Optional.Present) {
            writer.name("authorizationCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorizationCode)
        }
        writer.name("tosId")
        IntAdapter.toJson(writer, customScalarAdapters, value.tosId)
        if (value.collectionAndUseOfPrivacyId is Optional.Present) {
            writer.name("collectionAndUseOfPrivacyId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.collectionAndUseOfPrivacyId)
        }
        if (value.ppId is Optional.Present) {
            writer.name("ppId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.ppId)
        }
        writer.name("marketingPushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.marketingPushEnabled)
    }
}
