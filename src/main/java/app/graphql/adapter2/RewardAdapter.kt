/*
 * Reads and writes a daily-reward JSON object holding three required fields as DailyRewardDto.
 * fromJson collects the fields by name in any order and stops once selectName returns no index
 * from FIELD_NAMES. toJson chains JsonFieldWriter calls so that each one writes a value and then
 * the following key. For that reason the calls must stay in field order, and the last value is
 * written directly.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object RewardAdapter : Adapter<DailyRewardDto> {
    /**
     * Positions 0, 1 and 2 correspond to the when branches in fromJson.
     */
    val FIELD_NAMES = listOf("hasRewardCoin", "rewardAmount", "isRenewaled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DailyRewardDto {
        var hasRewardCoin: Boolean? = null
        var rewardAmount: Int? = null
        var isRenewaled: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> hasRewardCoin = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> rewardAmount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> isRenewaled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Named arguments let the constructor order differ from FIELD_NAMES safely; any missing
        // key makes its `!!` throw NullPointerException.
        return DailyRewardDto(
            rewardAmount = rewardAmount!!,
            hasRewardCoin = hasRewardCoin!!,
            isRenewaled = isRenewaled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DailyRewardDto) {
        writer.name("hasRewardCoin")
        // writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.hasRewardCoin, BooleanAdapter, writer, customScalarAdapters, "rewardAmount")
        // This writes the rewardAmount value after the key emitted by the previous call, then
        // emits "isRenewaled".
        JsonFieldWriter.writeValueThenName(value.rewardAmount, IntAdapter, writer, customScalarAdapters, "isRenewaled")
        // The key for this value has already been written, so only the value remains.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isRenewaled)
    }
}
