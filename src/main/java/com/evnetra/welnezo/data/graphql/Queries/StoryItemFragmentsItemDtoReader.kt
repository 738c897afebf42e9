package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.ItemDto
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object StoryItemFragmentsItemDtoReader : Function1<ResponseReader, ItemDto> {
  /**
   * Fits ItemDto's parse to Function1 for use with readFragment.
   */
  override operator fun invoke(reader: ResponseReader): ItemDto = ItemDto.parse(reader)
}
