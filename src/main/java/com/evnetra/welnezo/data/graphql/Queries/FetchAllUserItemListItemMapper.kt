/*
 * Reads one element of the user item list as a nested object and hands that object's reader to
 * FetchAllUserItemMapper to build the item.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object FetchAllUserItemListItemMapper : (ListItemReader) -> FetchAllUserItemsQuery.FetchAllUserItem {
  public override operator fun invoke(reader: ListItemReader): FetchAllUserItemsQuery.FetchAllUserItem = reader.readObject {
      reader ->
    FetchAllUserItemMapper.invoke(reader)
  }
}
