/*
 * Reads one listInappCoinByApp element: the __typename first, then the TicketDto fragment through
 * TicketDtoReader, wrapped in Fragments. A null from either read throws NullPointerException at
 * its !!.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

public class ListInappCoinByAppReader : (ResponseReader) -> GetProductQuery.ListInappCoinByApp {
  override fun invoke(reader: ResponseReader): GetProductQuery.ListInappCoinByApp {
    val __typename = reader.readString(GetProductQuery.ListInappCoinByApp.RESPONSE_FIELDS[0])!!
    val ticketDto =
    reader.readFragment(GetProductQuery.ListInappCoinByApp.Fragments.RESPONSE_FIELDS[0], TicketDtoReader())!!
    val fragments = GetProductQuery.ListInappCoinByApp.Fragments(
        ticketDto = ticketDto
    )

    return GetProductQuery.ListInappCoinByApp(
        __typename = __typename,
        fragments = fragments
    ) 
  }

}
