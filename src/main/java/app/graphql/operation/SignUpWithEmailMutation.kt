/*
 * Describes the SignUpWithEmail GraphQL mutation for Apollo. The eight constructor fields become
 * the query variables, SignUpInputAdapter writes them, and ConvertUserWithEmailAdapter reads the
 * reply into Data, whose only payload is a token string. Because this is a data class, two
 * instances are equal only when all eight fields match.
 */
package app.graphql.operation

import app.graphql.adapter.ConvertUserWithEmailAdapter
import app.graphql.adapter.SignUpInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField

/**
* @param collectionAndUseOfPrivacyId 개인정보 동의 : 개인정보 수집 및 이용 동의
*/
data class SignUpWithEmailMutation(
    val email: String,
    val password: String,
    val name: String,
    val marketing: Boolean,
    val birthDateToken: String,
    val tosId: Int,
    val collectionAndUseOfPrivacyId: Optional<Int?>,
    val ppId: Optional<Int?>,
    ) : Mutation<SignUpWithEmailMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> = ConvertUserWithEmailAdapter.obj()

    /**
     * In the query text, marketing is sent as marketingPushEnabled, and the three consent ids are
     * nested under termsToAccept. The two Optional fields map to nullable Int variables, while all
     * others are required. The dollar signs are escaped so Kotlin does not read them as string
     * templates.
     */
    override fun document(): String =
    "mutation SignUpWithEmail(\$email: String!, \$password: String!, \$name: String!, \$marketing: Boolean!, \$birthDateToken: String!, \$tosId: Int!, \$collectionAndUseOfPrivacyId: Int, \$ppId: Int) { convertUserWithEmailV3(data: { email: \$email password: \$password name: \$name marketingPushEnabled: \$marketing birthDateToken: \$birthDateToken termsToAccept: { tosId: \$tosId collectionAndUseOfPrivacyId: \$collectionAndUseOfPrivacyId ppId: \$ppId }  } ) { token } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole operation is passed, so the adapter has access to every field.
        SignUpInputAdapter.write(writer, customScalarAdapters, this@SignUpWithEmailMutation)
    } 
  override fun id(): String = "f6e5c77560c492656d6c1ebafed8e6c13a9e4f80a57c722836547156f76f8fcb"

    override fun name(): String = "SignUpWithEmail"

    data class ConvertUserWithEmailV3(val token: String) 
    data class Data(val convertUserWithEmailV3: ConvertUserWithEmailV3) : Mutation.Data
}
