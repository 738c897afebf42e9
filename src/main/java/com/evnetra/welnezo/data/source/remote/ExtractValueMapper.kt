/*
 * Rx mapper that casts the data to CheckRewardCoinMutation.CheckRewardCoinData and returns
 * checkDailyRewardCoin.dailyRewardDto. Null data throws NullPointerException.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.CheckRewardCoinMutation

internal object ExtractValueMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(t: ApolloResponse<*>) = (t.data!! as CheckRewardCoinMutation.CheckRewardCoinData).run {
        checkDailyRewardCoin.dailyRewardDto
    }
}
