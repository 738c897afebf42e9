/*
 * Builds a CoinPurchaseHistory from an Apollo ResponseReader, reading a string and then two ints
 * by position in RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

import usermetric.CoinPurchaseHistory

internal object CoinPurchaseHistoryReader : (ResponseReader) -> CoinPurchaseHistory {
  override fun invoke(reader: ResponseReader): CoinPurchaseHistory {
    return reader.run {
      // Each `!!` throws if its field comes back null.
      CoinPurchaseHistory(
        readString(CoinPurchaseHistory.RESPONSE_FIELDS[0])!!,
        readInt(CoinPurchaseHistory.RESPONSE_FIELDS[1])!!,
        readInt(CoinPurchaseHistory.RESPONSE_FIELDS[2])!!
      )
    }
  }
}
