/*
 * Builds CheckRewardCoinMutation.CheckDailyRewardCoin by first reading __typename and then
 * rewinding to the object's start. RewardAdapter then reads the reward fields as dailyRewardDto.
 * toJson writes __typename and then RewardAdapter's fields into the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.RewardAdapter
import app.graphql.operation.CheckRewardCoinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckRewardCoinMutationCheckDailyRewardCoinAdapter : Adapter<CheckRewardCoinMutation.CheckDailyRewardCoin> {
    /**
     * The first pass reads only __typename; RewardAdapter reads every other field after the
     * rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckRewardCoinMutation.CheckDailyRewardCoin {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        reader.rewind()
        val dailyRewardDto = RewardAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws a NullPointerException here, after the reward fields have
        // already been read.
        return CheckRewardCoinMutation.CheckDailyRewardCoin(
                typename = typename!!, dailyRewardDto = dailyRewardDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckRewardCoinMutation.CheckDailyRewardCoin) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        RewardAdapter.toJson(writer, customScalarAdapters, value.dailyRewardDto)
    }
}
