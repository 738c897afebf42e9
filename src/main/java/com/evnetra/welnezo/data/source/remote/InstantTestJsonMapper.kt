/*
 * Turns the reward mutation response into the rewarded count as a string, and throws when the
 * response carries no data.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.AddCoinWithAdsRewardMutation
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse

object InstantTestJsonMapper: Function<
        ApolloResponse<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData>, String> {
    override fun apply(o: ApolloResponse<AddCoinWithAdsRewardMutation.AddCoinWithAdsRewardData>): String =
        o.data!!.addCoinWithAdsReward.numRewarded.toString()
}
