/*
 * Hands a weekday-tab query response to checkResponseErrors from a private suspend function.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.WeekdayTabQuery
import com.apollographql.apollo3.api.ApolloResponse

private suspend fun weekDayTabStoryCoverLambda(response: ApolloResponse<WeekdayTabQuery.Data>) = response.checkResponseErrors()
