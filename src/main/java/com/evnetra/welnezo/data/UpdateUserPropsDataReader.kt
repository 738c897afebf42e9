/*
 * Builds UpdateUserPropsData from an Apollo ResponseReader by reading the type name and then the
 * coins value.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object UpdateUserPropsDataReader : Function1<ResponseReader, UpdateUserPropsData> {
  override fun invoke(reader: ResponseReader): UpdateUserPropsData = with(reader) {
    val __typename = readString(UpdateUserPropsData.FIELDS[0])!!
    // Coins is read through DoubleFieldReader.read with no !!, so its nullability is whatever that
    // call returns.
    val coins = DoubleFieldReader.read(this, UpdateUserPropsData.FIELDS[1])
    UpdateUserPropsData(
      __typename = __typename,
      coins = coins
    )
  }
}
