/*
 * Converts a response reader into SignUpWithSsoData, reading userId from field 0 and errorCode
 * from field 1 as strings.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import signupwithsso.SignUpWithSsoData

internal object SignUpWithSsoDataReader : Function1<ResponseReader, SignUpWithSsoData> {
  /**
   * A null in either field throws.
   */
  public override fun invoke(reader: ResponseReader): SignUpWithSsoData =
      SignUpWithSsoData(userId = reader.readString(SignUpWithSsoData.fields[0])!!,
      errorCode = reader.readString(SignUpWithSsoData.fields[1])!!)
}
