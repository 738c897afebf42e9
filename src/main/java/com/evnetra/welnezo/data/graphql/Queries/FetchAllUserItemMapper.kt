/*
 * Reads one user item into FetchAllUserItem, taking its eight fields by position from
 * FetchAllUserItem.FIELDS.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchAllUserItemMapper : (ResponseReader) -> FetchAllUserItemsQuery.FetchAllUserItem {
  public override operator fun invoke(reader: ResponseReader): FetchAllUserItemsQuery.FetchAllUserItem {
    val fields = FetchAllUserItemsQuery.FetchAllUserItem.FIELDS
    // id, itemId, type, isUse and itemQuantity are required and throw NullPointerException through
    // !! when null, while bindInfo, itemName and groupId may stay null.
    return FetchAllUserItemsQuery.FetchAllUserItem(
      id = reader.readString(fields[0])!!,
      itemId = reader.readInt(fields[1])!!,
      type = reader.readString(fields[2])!!,
      bindInfo = reader.readString(fields[3]),
      itemName = reader.readString(fields[4]),
      isUse = reader.readBoolean(fields[5])!!,
      groupId = reader.readString(fields[6]),
      itemQuantity = reader.readInt(fields[7])!!
    )
  }
}
