/*
 * Wraps ItemDto's ResponseReader constructor as a Function1 so UpdateUserItemsDataReader can pass
 * it to readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ItemDto

internal object UpdateUserItemsItemDtoReader : Function1<ResponseReader, ItemDto> {
  override fun invoke(reader: ResponseReader): ItemDto = ItemDto(reader)
}
