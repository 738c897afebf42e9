/*
 * Describes a GraphQL mutation with no variables that asks the server for a fresh token and reads
 * back only its token string. Requests are built from the constant document, id and name, and
 * RefreshTokenAdapter decodes replies into Data.
 */
package app.graphql.operation

import app.graphql.adapter.RefreshTokenAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class GetRefreshCountryTokenMutation : Mutation<GetRefreshCountryTokenMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // This operation has no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(RefreshTokenAdapter, false)

    /**
     * The class has no properties, so every instance stands for the same request. Equality
     * therefore checks only the exact runtime class, and hashCode gives one value for all
     * instances, which keeps the equals and hashCode contract.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == GetRefreshCountryTokenMutation::class.java

    override fun hashCode(): Int = GetRefreshCountryTokenMutation::class.hashCode()

    data class Data constructor(
        val refreshToken: RefreshToken
    ) : Mutation.Data

    data class RefreshToken constructor(
        val token: String
    )

    companion object {
        const val OPERATION_DOCUMENT: String = "mutation GetRefreshCountryToken { refreshToken { token } }"

        const val OPERATION_ID: String = "596fed26e277ae9b5bad288293d67945908cd6685e376b7a7b1f083e59b60f6b"

        const val OPERATION_NAME: String = "GetRefreshCountryToken"
    }
}
