/*
 * Reads one listSubsCoinByApp element: the __typename first, then the SubscriptionDto fragment
 * through SubscriptionDtoReader, wrapped in Fragments. A null from either read throws
 * NullPointerException at its !!.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

public class ListSubsCoinByAppReader : (ResponseReader) -> GetProductQuery.ListSubsCoinByApp {
  override fun invoke(reader: ResponseReader): GetProductQuery.ListSubsCoinByApp {
    val __typename = reader.readString(GetProductQuery.ListSubsCoinByApp.RESPONSE_FIELDS[0])!!
    val subscriptionDto =
    reader.readFragment(GetProductQuery.ListSubsCoinByApp.Fragments.RESPONSE_FIELDS[0], SubscriptionDtoReader())!!
    val fragments = GetProductQuery.ListSubsCoinByApp.Fragments(
        subscriptionDto = subscriptionDto
    )

    return GetProductQuery.ListSubsCoinByApp(
        __typename = __typename,
        fragments = fragments
    ) 
  }

}
