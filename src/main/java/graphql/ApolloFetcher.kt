/*
 * Contract for running an Apollo GraphQL request as a flow of responses, plus a reset hook.
 */
package graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

interface ApolloFetcher {
    fun reset()
    fun <D : Operation.Data> execute(apolloCall: ApolloRequest<D>): Flow<ApolloResponse<D>>
}
