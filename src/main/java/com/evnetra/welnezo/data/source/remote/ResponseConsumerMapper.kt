/*
 * One class acts both as an Apollo response consumer that runs checkResponseErrors and as a
 * DailyRewardDto-to-Int mapper, with a separate shared instance kept for each role.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.DailyRewardDto

class ResponseConsumerMapper : Consumer<ApolloResponse<*>>, Function<DailyRewardDto, Int> {
    override fun accept(response: ApolloResponse<*>) {
        response.checkResponseErrors()
    }

    /**
     * A reward of 50 counts as 50 only when hasRewardCoin is true; otherwise the result is 0.
     */
    override fun apply(dailyRewardDto: DailyRewardDto): Int {
       return if (dailyRewardDto.hasRewardCoin) dailyRewardDto.rewardAmount else 0
    }

    companion object{
        val CONSUMER_INSTANCE = ResponseConsumerMapper()
        val MAPPER_INSTANCE = ResponseConsumerMapper()
    }
}
