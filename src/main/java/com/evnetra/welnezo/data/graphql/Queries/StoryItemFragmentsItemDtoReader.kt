package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.ItemDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object StoryItemFragmentsItemDtoReader : Function1<ResponseReader, ItemDto> {
  /**
   * Fits ItemDto's invoke to Function1 for use with readFragment.
   */
  override operator fun invoke(reader: ResponseReader): ItemDto = ItemDto.invoke(reader)
}
