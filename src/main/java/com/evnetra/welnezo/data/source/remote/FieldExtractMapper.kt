/*
 * RxJava Function that maps a ReceiveRewardMutation response to the rewarded user's userId, read
 * through requestDailyRewardCoin.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ReceiveRewardMutation
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse

object FieldExtractMapper : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val v = value as ApolloResponse<*>
        // Null data or a null requestDailyRewardCoin throws NullPointerException here, which fails
        // the stream.
        val data = v.data!!
        val reward = (data as ReceiveRewardMutation.Data).requestDailyRewardCoin!!
        return reward.user.userInfoDto.userId
    }
}
