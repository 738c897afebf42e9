package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Wraps StoryVerticalCoverDto.parse so it fits the reader-lambda signature used by readFragment.
 */
internal object StoryVerticalCoverDtoMapper : (ResponseReader) -> StoryVerticalCoverDto {
  public override operator fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
