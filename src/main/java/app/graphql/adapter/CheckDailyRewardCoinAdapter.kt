/*
 * Reads and writes the top-level data of CheckRewardCoinMutation, which holds one key,
 * checkDailyRewardCoin. The nested value goes both ways through
 * CheckRewardCoinMutationCheckDailyRewardCoinAdapter wrapped by obj(true).
 */
package app.graphql.adapter

import app.graphql.operation.CheckRewardCoinMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object CheckDailyRewardCoinAdapter: Adapter<CheckRewardCoinMutation.CheckRewardCoinData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):CheckRewardCoinMutation.CheckRewardCoinData {
        var _checkDailyRewardCoin: CheckRewardCoinMutation.CheckDailyRewardCoin? = null
        while (true) {
            // selectName returns 0 for checkDailyRewardCoin and -1 once the object has no more
            // names, which ends the loop. Keys outside RESPONSE_NAMES are skipped, and a repeated
            // key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _checkDailyRewardCoin = CheckRewardCoinMutationCheckDailyRewardCoinAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key never appeared, the !! throws NullPointerException, so a response without
        // checkDailyRewardCoin fails here.
        return CheckRewardCoinMutation.CheckRewardCoinData(
            checkDailyRewardCoin = _checkDailyRewardCoin!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckRewardCoinMutation.CheckRewardCoinData) {
        writer.name("checkDailyRewardCoin")
        // Uses the same CheckRewardCoinMutationCheckDailyRewardCoinAdapter wrapper as the reader, so written JSON reads back through
        // this adapter.
        CheckRewardCoinMutationCheckDailyRewardCoinAdapter.obj(true).toJson(writer, customScalarAdapters, value.checkDailyRewardCoin)
    }

    /**
     * Each name's position in this list is the branch number that selectName yields in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("checkDailyRewardCoin")
}
