/*
 * Builds UpdateUserItemsData from an Apollo ResponseReader by reading the type name, then an
 * ItemDto fragment through UpdateUserItemsItemDtoReader, wrapped in UpdateUserItemsDataFragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ItemDto

internal object UpdateUserItemsDataReader : Function1<ResponseReader, UpdateUserItemsData> {
  override fun invoke(reader: ResponseReader): UpdateUserItemsData = with(reader) {
    val __typename = readString(UpdateUserItemsData.FIELDS[0])!!
    // The fragment field comes from the fragments class's own FIELDS, and a null ItemDto throws
    // rather than being stored.
    val fragments = UpdateUserItemsDataFragments(
      itemDto = readFragment<ItemDto>(UpdateUserItemsDataFragments.FIELDS[0], UpdateUserItemsItemDtoReader)!!
    )
    UpdateUserItemsData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
