package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.CheckEmailQuery

object MessageTextExtractor : ci.d_2<com.apollographql.apollo3.api.d_2<*>, Any> {
    /**
     * Throws if the payload is null or not a CheckEmailData.
     */
    override fun apply(response: com.apollographql.apollo3.api.d_2<*>): Any = (response.c as CheckEmailQuery.CheckEmailData).checkEmail.result
}
