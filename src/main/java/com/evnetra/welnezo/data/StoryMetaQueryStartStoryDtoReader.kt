/*
 * Wraps StartStoryDto's ResponseReader constructor as a Function1 so StoryMetaQueryDataReader can
 * pass it to readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StartStoryDto

internal object StoryMetaQueryStartStoryDtoReader : Function1<ResponseReader, StartStoryDto> {
  override fun invoke(reader: ResponseReader): StartStoryDto = StartStoryDto(reader)
}
