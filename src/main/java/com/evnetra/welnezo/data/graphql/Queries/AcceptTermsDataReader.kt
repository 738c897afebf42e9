/*
 * Builds AcceptTermsData from one response object. It reads a required string from
 * RESPONSE_FIELDS[0], then a value from RESPONSE_FIELDS[1] through DoubleFieldReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.DoubleFieldReader

internal object AcceptTermsDataReader : Function1<ResponseReader, AcceptTermsData> {
  override fun invoke(reader: ResponseReader): AcceptTermsData {
    // The !! makes a null or missing string throw instead of producing a result.
    val acceptTerms = reader.readString(AcceptTermsData.RESPONSE_FIELDS[0])!!
    val remainTerms = DoubleFieldReader.read(reader, AcceptTermsData.RESPONSE_FIELDS[1])
    return AcceptTermsData(
      acceptTerms = acceptTerms,
      remainTerms = remainTerms
    )
  }
}
