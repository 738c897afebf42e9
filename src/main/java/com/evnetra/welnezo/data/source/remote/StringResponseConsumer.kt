package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object StringResponseConsumer : ci.c_2<ApolloResponse<*>>, ci.d_2<String, String> {
    override fun accept(response: ApolloResponse<*>) = checkResponseErrors(response)

    override fun apply(it: String): String = it
}
