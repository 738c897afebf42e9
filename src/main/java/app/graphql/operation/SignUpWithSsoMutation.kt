/*
 * Sends a sign-up mutation that links a user to an SSO account, together with accepted terms and a
 * marketing push preference, and reads back a single token string. Writing the variables is handed
 * to SsoLoginInputAdapter, which receives the whole mutation. LinkUserWithSsoV2Adapter decodes the
 * reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter.LinkUserWithSsoV2Adapter
import app.graphql.adapter.SsoLoginInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

/**
 * authorizationCode defaults to Absent, but collectionAndUseOfPrivacyId and ppId have no default,
 * so every caller must state them, even as Optional.Absent. The other values match non-null
 * variables in the document.
 */
data class SignUpWithSsoMutation(
    val ssoProvider: SSO_PROVIDER,
    val token: String,
    val birthDateToken: String,
    val authorizationCode: Optional<String?> = Optional.Absent,
    val tosId: Int,
    val collectionAndUseOfPrivacyId: Optional<Int?>,
    val ppId: Optional<Int?>,
    val marketingPushEnabled: Boolean,
) : Mutation<SignUpWithSsoMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    data class Data(val data: SignUpWithSsoData) : Mutation.Data {
        override fun toString(): String = "Data(linkUserWithSSOV2=$data)"
    }

    data class SignUpWithSsoData(val token: String) {
        override fun toString(): String = "LinkUserWithSSOV2(token=$token)"
    }

    /**
     * The token property feeds the ssoPayload input field, and tosId, collectionAndUseOfPrivacyId
     * and ppId are nested under termsToAccept.
     */
    override fun document(): String =
        "mutation SignUpWithSSO(\$ssoProvider: SSO_PROVIDER!, \$token: String!, \$birthDateToken: String!, \$authorizationCode: String, \$tosId: Int!, \$collectionAndUseOfPrivacyId: Int, \$ppId: Int, \$marketingPushEnabled: Boolean!) { linkUserWithSSOV2(data: { ssoProvider: \$ssoProvider ssoId: \"\" ssoPayload: \$token birthDateToken: \$birthDateToken authorizationCode: \$authorizationCode termsToAccept: { tosId: \$tosId collectionAndUseOfPrivacyId: \$collectionAndUseOfPrivacyId ppId: \$ppId }  marketingPushEnabled: \$marketingPushEnabled } ) { token } }"

    override fun name(): String = "SignUpWithSSO"

    override fun id(): String = "ebb0de3ee019012471c52d6cb3c96dfd58e60a9450a7919998c0f463368850dc"

    /**
     * The whole mutation is passed, leaving SsoLoginInputAdapter to decide which properties it
     * writes and how Optional ones are handled.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = SsoLoginInputAdapter.write(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = ObjectAdapter(LinkUserWithSsoV2Adapter, false)

    /**
     * Prints each constructor value by name, with the Optional fields shown through their own
     * toString.
     */
    override fun toString(): String =
        "SignUpWithSSOMutation(ssoProvider=$ssoProvider, token=$token, birthDateToken=$birthDateToken" +
            ", authorizationCode=$authorizationCode, tosId=$tosId, collectionAndUseOfPrivacyId=$collectionAndUseOfPrivacyId, ppId=$ppId" +
            ", marketingPushEnabled=$marketingPushEnabled)"
}
