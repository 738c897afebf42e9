/*
 * Builds SubscribeCoinData from an Apollo ResponseReader by reading the type name and then the
 * nested user object, which SubscribeCoinUserReader parses.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubscribeCoinDataReader : Function1<ResponseReader, SubscribeCoinData> {
  override fun invoke(reader: ResponseReader): SubscribeCoinData = with(reader) {
    val __typename = readString(SubscribeCoinData.FIELDS[0])!!
    // A null user object throws here, so user is never null.
    val user = readObject<SubscribeCoinUser>(SubscribeCoinData.FIELDS[1], SubscribeCoinUserReader)!!
    SubscribeCoinData(
      __typename = __typename,
      user = user
    )
  }
}
