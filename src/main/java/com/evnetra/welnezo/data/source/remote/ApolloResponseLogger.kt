package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2

object ApolloResponseLogger : ci.c_2<Any> {
    override fun accept(response: Any) {
        // The cast throws ClassCastException for anything that is not a d_2, so pass only d_2
        // values.
        checkResponseErrors(response as d_2<*>)
    }
}
