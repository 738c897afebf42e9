/*
 * Maps the data of SignUpWithSsoMutation, which arrives under the name linkUserWithSSOV2. The
 * required object goes to SignUpWithSsoMutationSignUpWithSsoDataAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.SignUpWithSsoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkUserWithSsoV2Adapter : Adapter<SignUpWithSsoMutation.Data> {
    /**
     * The JSON name differs from the Kotlin property: reading matches "linkUserWithSSOV2" exactly,
     * and writing stores value.data under that same name.
     */
    val RESPONSE_NAMES: List<String> = listOf("linkUserWithSSOV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpWithSsoMutation.Data {
        var linkUserWithSSOV2: SignUpWithSsoMutation.SignUpWithSsoData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> linkUserWithSSOV2 = ObjectAdapter(SignUpWithSsoMutationSignUpWithSsoDataAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent linkUserWithSSOV2 leaves the local null and the !! throws, so Data is never
        // built with a missing result.
        return SignUpWithSsoMutation.Data(
                linkUserWithSSOV2!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpWithSsoMutation.Data) {
        writer.name("linkUserWithSSOV2")
        ObjectAdapter(SignUpWithSsoMutationSignUpWithSsoDataAdapter, false).toJson(writer, customScalarAdapters, value.data)
    }
}
