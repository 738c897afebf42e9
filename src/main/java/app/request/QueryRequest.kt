/*
 * An Operation that wraps an ApolloRequest, with the same shape as MutationRequest.
 */
package app.request

import com.apollographql.apollo3.api.ApolloRequest

class QueryRequest<D: com.apollographql.apollo3.api.Operation.Data>(
    val request: ApolloRequest<D>
): Operation
