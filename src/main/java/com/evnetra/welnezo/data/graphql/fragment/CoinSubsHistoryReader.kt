/*
 * Builds a CoinSubsHistory from an Apollo ResponseReader, reading a string, two ints and a boolean
 * by position in RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

import usermetric.CoinSubsHistory

internal object CoinSubsHistoryReader : (ResponseReader) -> CoinSubsHistory {
  override fun invoke(reader: ResponseReader): CoinSubsHistory {
    return reader.run {
      // Only the third field may be null; a null in any other field throws through `!!`.
      CoinSubsHistory(
        readString(CoinSubsHistory.RESPONSE_FIELDS[0])!!,
        readInt(CoinSubsHistory.RESPONSE_FIELDS[1])!!,
        readInt(CoinSubsHistory.RESPONSE_FIELDS[2]),
        readBoolean(CoinSubsHistory.RESPONSE_FIELDS[3])!!
      )
    }
  }
}
