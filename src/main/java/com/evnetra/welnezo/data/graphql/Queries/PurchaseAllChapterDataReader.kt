/*
 * Parses the buyAllRemainingChapters payload into BuyAllRemainingChapters. The result holds only
 * the required __typename and a lastViewedAt value read through DoubleFieldReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import readers.DoubleFieldReader
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PurchaseAllChapterDataReader : Function1<ResponseReader,
    PurchaseAllChapterMutation.BuyAllRemainingChapters> {
  override operator fun invoke(reader: ResponseReader):
      PurchaseAllChapterMutation.BuyAllRemainingChapters {
    val fields = PurchaseAllChapterMutation.BuyAllRemainingChapters.RESPONSE_FIELDS
    val __typename = reader.readString(fields[0])!!
    val lastViewedAt = DoubleFieldReader.readDouble(reader, fields[1])
    return PurchaseAllChapterMutation.BuyAllRemainingChapters(__typename, lastViewedAt)
  }
}
