/*
 * Parses the purchaseCoinV3 payload: the required __typename, then the nested user object through
 * PurchaseCoinV3UserReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PurchaseCoinDataReader : Function1<ResponseReader, PurchaseCoinMutation.PurchaseCoinV3> {
  override operator fun invoke(reader: ResponseReader): PurchaseCoinMutation.PurchaseCoinV3 {
    val fields = PurchaseCoinMutation.PurchaseCoinV3.RESPONSE_FIELDS
    val __typename = reader.readString(fields[0])!!
    // Unlike the nested objects in MakeChoiceDataReader, user is mandatory here, and a null user
    // throws at !!.
    val user = reader.readObject<PurchaseCoinMutation.User>(fields[1], PurchaseCoinV3UserReader)!!
    return PurchaseCoinMutation.PurchaseCoinV3(__typename, user)
  }
}
