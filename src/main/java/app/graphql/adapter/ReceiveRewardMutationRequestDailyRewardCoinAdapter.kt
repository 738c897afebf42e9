/*
 * Converts the RequestDailyRewardCoin object of ReceiveRewardMutation to and from JSON. Its only
 * field, user, is a required nested object handled by TypenameValueAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.ReceiveRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ReceiveRewardMutationRequestDailyRewardCoinAdapter : Adapter<ReceiveRewardMutation.RequestDailyRewardCoin> {
    val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiveRewardMutation.RequestDailyRewardCoin {
        var user: ReceiveRewardMutation.User? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the user object before TypenameValueAdapter reads it, so that
                // adapter may rewind within it.
                0 -> user = TypenameValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing user key leaves user null, so the !! throws instead of building a result.
        return ReceiveRewardMutation.RequestDailyRewardCoin(
                user = user!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiveRewardMutation.RequestDailyRewardCoin) {
        writer.name("user")
        TypenameValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
}
