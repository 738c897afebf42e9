/*
 * Extension that turns network failures of an Apollo response flow into the app's NetworkException
 * and checks every emitted response with checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * Only ApolloNetworkException is turned into WelneZoException.NetworkException. Other upstream
 * errors are rethrown unchanged.
 */
internal fun <T : ApolloResponse<*>> Flow<T>.handleFlowErrorOnIO(): Flow<T> =
    catch { e ->
        when (e) {
            is ApolloNetworkException -> throw WelneZoException.NetworkException()
            else -> throw e
        }
    }.onEach {
        // This runs below catch, so an error thrown here reaches the collector unconverted.
        it.checkResponseErrors()
    }
