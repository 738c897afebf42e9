package app.graphql.adapter

import app.graphql.operation.SignUpWithSsoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import graphqlapi.Adapters
import graphqlapi.Optional
import graphqljson.JsonWriter

object SsoLoginInputAdapter {

    /**
     * Required fields are always written; each Optional field is written only when it is Present.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpWithSsoMutation) {
        writer.name("ssoProvider")
        // The enum goes on the wire as its rawValue string.
        writer.value(value.ssoProvider.rawValue)
        writer.name("token")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("birthDateToken")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.birthDateToken)
        // Absent leaves the key out entirely, while Present(null) writes an explicit null through
        // the nullable adapter.
        if (value.authorizationCode is Optional.Present) {
            writer.name("authorizationCode")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.authorizationCode)
        }
        writer.name("tosId")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.tosId)
        if (value.collectionAndUsePrivacyId is Optional.Present) {
            // The wire key collectionAndUseOfPrivacyId differs from the property name, so keep the
            // string as it is when renaming.
            writer.name("collectionAndUseOfPrivacyId")
            Adapters.optional(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.collectionAndUsePrivacyId)
        }
        if (value.ppId is Optional.Present) {
            writer.name("ppId")
            Adapters.optional(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.ppId)
        }
        writer.name("marketingPushEnabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.marketingPushEnabled)
    }
}
