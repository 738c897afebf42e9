package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

// Turns Apollo network failures into the app's network exception; other errors pass through.
fun Flow<WebNovelLastPlayedInfoDto>.catchLastPlayedError() = catch { e ->
    when (e) {
        is ApolloNetworkException -> throw WelneZoException.NetworkException()
        else -> throw e
    }
}
