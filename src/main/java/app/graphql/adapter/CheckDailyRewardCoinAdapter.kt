package app.graphql.adapter

import app.graphql.operation.CheckRewardCoinMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object CheckDailyRewardCoinAdapter: a_2<CheckRewardCoinMutation.CheckRewardCoinData> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):CheckRewardCoinMutation.CheckRewardCoinData {
        var _checkDailyRewardCoin: CheckRewardCoinMutation.CheckDailyRewardCoin? = null
        // Only index 0 is stored; any other index ends the loop.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _checkDailyRewardCoin = b_2.c(StoryCoverMapper, true).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when checkDailyRewardCoin never arrived, so the field
        // is required.
        return CheckRewardCoinMutation.CheckRewardCoinData(
            checkDailyRewardCoin = _checkDailyRewardCoin!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: CheckRewardCoinMutation.CheckRewardCoinData) {
        writer.h0("checkDailyRewardCoin")
        // Uses the same StoryCoverMapper wrapper as the reader, so written JSON reads back through
        // this adapter.
        b_2.c(StoryCoverMapper, true).b(writer, customScalarAdapters, value.checkDailyRewardCoin)
    }

    val RESPONSE_NAMES: List<String> = listOf("checkDailyRewardCoin")
}
