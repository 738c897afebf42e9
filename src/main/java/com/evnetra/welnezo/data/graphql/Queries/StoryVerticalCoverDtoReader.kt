package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Adapts the fragment's own parse function to the Function1 shape that readFragment accepts.
 */
internal object StoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
  override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
