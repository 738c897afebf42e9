/*
 * Builds BlockUserData from one response object: a required string at index 0 and a userId read
 * through IntFieldReader at index 1.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

internal object BlockUserDataReader : Function1<ResponseReader, BlockUserData> {
  override fun invoke(reader: ResponseReader): BlockUserData {
    // Throws if this field comes back null.
    val responsePath = reader.readString(BlockUserData.RESPONSE_FIELDS[0])!!
    val userId = IntFieldReader.read(reader, BlockUserData.RESPONSE_FIELDS[1])
    return BlockUserData(
      responsePath = responsePath,
      userId = userId
    )
  }
}
