package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2

object ApolloResponseTracker : ci.c_2<Any> {
    override fun accept(response: Any) {
        checkResponseErrors(response as d_2<*>)
    }
}
