/*
 * Maps a CheckEmail query response to its emailExists value; null or differently typed data makes
 * the cast throw.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.CheckEmailQuery

object MessageTextExtractor : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, Any> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): Any = (response.data as CheckEmailQuery.CheckEmailData).checkEmail.emailExists
}
