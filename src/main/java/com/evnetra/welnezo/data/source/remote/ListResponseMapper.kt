/*
 * Maps a GetUserInputChoice response to a one-element list holding the choice index as text, so
 * index 2 gives ["2"]; null data throws at the !!.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function
import app.graphql.operation.GetUserInputChoiceQuery

object ListResponseMapper : Function<ApolloResponse<GetUserInputChoiceQuery.Data>, List<String>> {
    override fun apply(response: ApolloResponse<GetUserInputChoiceQuery.Data>): List<String> {
        return listOf(response.data!!.getUserInputChoice.choiceIndex.toString())
    }
}
