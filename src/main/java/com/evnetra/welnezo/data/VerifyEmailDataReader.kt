/*
 * Builds VerifyEmailData from an Apollo ResponseReader by reading the type name, then coins.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object VerifyEmailDataReader : Function1<ResponseReader, VerifyEmailData> {
  override fun invoke(reader: ResponseReader): VerifyEmailData = with(reader) {
    val __typename = readString(VerifyEmailData.FIELDS[0])!!
    // The second entry of FIELDS is read with DoubleFieldReader.read and passed on without a null
    // check.
    val coins = DoubleFieldReader.read(this, VerifyEmailData.FIELDS[1])
    VerifyEmailData(
      __typename = __typename,
      coins = coins
    )
  }
}
