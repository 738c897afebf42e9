/*
 * Converts a response reader into SignUpWithEmailData, reading message from field 0 and errCode
 * from field 1 as strings.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import signupwithemail.SignUpWithEmailData

internal object SignUpWithEmailDataReader : Function1<ResponseReader, SignUpWithEmailData> {
  /**
   * A null in either field throws.
   */
  public override fun invoke(reader: ResponseReader): SignUpWithEmailData =
      SignUpWithEmailData(message = reader.readString(SignUpWithEmailData.fields[0])!!,
      errCode = reader.readString(SignUpWithEmailData.fields[1])!!)
}
