/*
 * Parses the SyncUserItems result of the sync mutation into its __typename and the remainAP
 * number.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class SyncUserItemsDataReader private constructor() : Function1<ResponseReader, SyncUserItemsMutation.SyncUserItems> {
  /**
   * Field 0 is the type name and field 1 is remainAP, read as a Double, and both end in !!, so a
   * response missing either one throws.
   */
  override fun invoke(responseReader: ResponseReader): SyncUserItemsMutation.SyncUserItems = SyncUserItemsMutation.SyncUserItems(
    __typename = responseReader.readString(SyncUserItemsMutation.SyncUserItems.responseFields[0])!!,
    remainAP = responseReader.readDouble(SyncUserItemsMutation.SyncUserItems.responseFields[1])!!
  )

  companion object {
    val instance: SyncUserItemsDataReader = SyncUserItemsDataReader()
  }
}
