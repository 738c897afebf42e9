/*
 * Checks two entry points of the error protocol without a server. checkResponseErrors gets a
 * hand-built response with no errors, and handleFlowErrorOnIO gets a flow that throws
 * ApolloNetworkException when collected. AnyQuery exists only so ApolloResponse.Builder has an
 * operation to attach.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * The error protocol: a response without errors passes, and a network failure becomes a
 * NetworkException. (Mapping errors[].extensions.code to the app's exceptions logs through
 * Crashlytics first, whose component the test application does not register yet.)
 */
@RunWith(RobolectricTestRunner::class)
class ErrorProtocolTest {

    private object AnyQuery : Query<Query.Data> {
        override fun document() = "query Any { any }"
        override fun name() = "Any"
        override fun id() = "any"
        /**
         * Neither test parses a body, so the adapter and root field throw rather than build
         * anything; reaching them fails the test.
         */
        override fun adapter(): Adapter<Query.Data> = error("not read")
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
        override fun rootField(): CompiledField = error("not read")
    }

    @Test
    fun aResponseWithoutErrorsPasses() {
        // The response has no data and no errors list, and the test passes if checkResponseErrors
        // returns without throwing.
        checkResponseErrors(ApolloResponse.Builder(AnyQuery, UUID.randomUUID(), null).build())
    }

    @Test
    fun aNetworkFailureBecomesNetworkException() {
        val failing = flow<ApolloResponse<Query.Data>> { throw ApolloNetworkException("offline") }
        assertThrows(WelneZoException.NetworkException::class.java) {
            // toList collects the flow, whose body throws. assertThrows passes only if
            // handleFlowErrorOnIO turns that into WelneZoException.NetworkException.
            runBlocking { failing.handleFlowErrorOnIO().toList() }
        }
    }
}
