/*
 * Builds AddFcmTokenData from one response object, pairing a required string at RESPONSE_FIELDS[0]
 * with the value DoubleFieldReader returns for RESPONSE_FIELDS[1].
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.DoubleFieldReader

internal object AddFcmTokenDataReader : Function1<ResponseReader, AddFcmTokenData> {
  override fun invoke(reader: ResponseReader): AddFcmTokenData {
    // A null string throws through !!, so the whole read fails.
    val responsePath = reader.readString(AddFcmTokenData.RESPONSE_FIELDS[0])!!
    val token = DoubleFieldReader.read(reader, AddFcmTokenData.RESPONSE_FIELDS[1])
    return AddFcmTokenData(
      responsePath = responsePath,
      token = token
    )
  }
}
