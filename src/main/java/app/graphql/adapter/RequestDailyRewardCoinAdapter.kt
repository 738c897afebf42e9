/*
 * Reads and writes the daily-reward mutation's data. Its one field, requestDailyRewardCoin, may be
 * null. Non-null values are objects handled by ReceiveRewardMutationRequestDailyRewardCoinAdapter
 * inside ObjectAdapter's braces.
 */
package app.graphql.adapter

import app.graphql.operation.ReceiveRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object RequestDailyRewardCoinAdapter : Adapter<ReceiveRewardMutation.Data> {
    /**
     * Only this name is matched; any selectName result other than 0 ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("requestDailyRewardCoin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiveRewardMutation.Data {
        var requestDailyRewardCoin: ReceiveRewardMutation.RequestDailyRewardCoin? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into Kotlin null without calling ReceiveRewardMutationRequestDailyRewardCoinAdapter.
                0 -> requestDailyRewardCoin = ObjectAdapter(ReceiveRewardMutationRequestDailyRewardCoinAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! is used, so both {"requestDailyRewardCoin": null} and {} give Data(null) instead
        // of throwing.
        return ReceiveRewardMutation.Data(
                requestDailyRewardCoin
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiveRewardMutation.Data) {
        writer.name("requestDailyRewardCoin")
        // A null value is written as an explicit JSON null after the name, so the key is always
        // present in the output.
        ObjectAdapter(ReceiveRewardMutationRequestDailyRewardCoinAdapter, false).nullable().toJson(writer, customScalarAdapters, value.requestDailyRewardCoin)
    }
}
