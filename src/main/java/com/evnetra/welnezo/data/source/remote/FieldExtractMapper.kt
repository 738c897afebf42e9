package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ReceiveRewardMutation
import functions.Mapper
import com.apollographql.apollo3.api.ApolloResponse

object FieldExtractMapper : Mapper {
    override fun apply(value: Any): Any? {
        // A null data or a null requestDailyRewardCoin throws. Only the reward's user.userId is
        // returned.
        val v = value as ApolloResponse<*>
        val data = v.data!!
        val reward = (data as ReceiveRewardMutation.Data).requestDailyRewardCoin!!
        return reward.user.userId
    }
}
