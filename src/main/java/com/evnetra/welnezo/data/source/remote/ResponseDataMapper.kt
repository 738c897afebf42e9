/*
 * Reads the ticket amount from a bonus-ticket-code mutation response and returns it as Any, so
 * callers must cast; null data throws IllegalStateException before the cast.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.AddTicketWithBonusTicketCodeMutation
import com.apollographql.apollo3.api.ApolloResponse

object ResponseDataMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(it: ApolloResponse<*>): Any =
        checkNotNull(it.data).let { data ->
            (data as AddTicketWithBonusTicketCodeMutation.AddTicketData).addTicketWithBonusTicketCode.ticketAmount
        }
}
