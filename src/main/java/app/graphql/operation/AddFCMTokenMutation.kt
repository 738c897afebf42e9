/*
 * Describes a GraphQL mutation that sends a token string together with a fixed OS value and reads
 * back one numeric ok field. The Apollo runtime calls serializeVariables to fill the $token and
 * $os variables of document(), then AddFcmTokenAdapter parses the reply into AddFCMTokenData. Two
 * instances count as equal when token and os match.
 */
package app.graphql.operation

import app.graphql.adapter.AddFcmTokenAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.OS
import com.apollographql.apollo3.api.CompiledField

/**
 * This is a plain class, not a data class, so equals, hashCode and toString below are written by
 * hand, and each of them includes os even though os is not a constructor parameter.
 */
class AddFCMTokenMutation(
    val token: String
) : Mutation<AddFCMTokenMutation.AddFCMTokenData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    data class AddFCMTokenData(val addFCMToken: AddFCM) : Mutation.Data {
        override fun toString(): String = "Data(addFCMToken=$addFCMToken)"
    }
    data class AddFCM(val ok: Double) {
        override fun toString(): String = "AddFCMToken(ok=$ok)"
    }
    // Tokens are always registered for the Android platform
    val os: OS = OS.ANDROID

    /**
     * Passing false means ObjectAdapter gives the response stream to the wrapped adapter without
     * buffering it first.
     */
    override fun adapter(): ObjectAdapter<AddFCMTokenData> = ObjectAdapter(AddFcmTokenAdapter, false)
    override fun document(): String = "mutation AddFCMToken(\$token: String!, \$os: OS!) { addFCMToken(data: { token: \$token os: \$os } ) { ok } }"
    override fun id(): String = "c503496107a984a017521ff104f8c75662b4dfc3015b00fcb614ef9e1dbfa3e8"
    override fun name(): String = "AddFCMToken"
    override fun equals(other: Any?): Boolean = other is AddFCMTokenMutation && token == other.token && os == other.os
    /**
     * Mixes the same two fields that equals compares, so equal instances hash alike; for example,
     * a token hash of 2 and an os hash of 5 give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int = token.hashCode() * 31 + os.hashCode()
    override fun toString(): String = "AddFCMTokenMutation(token=$token, os=$os)"
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
        _writer.name("token")
        StringAdapter.toJson(_writer, _customScalarAdapters, this.token)
        _writer.name("os")
        // os goes out as its raw string value, written directly rather than through an adapter.
        _writer.value(this.os.rawValue)
    }

}
