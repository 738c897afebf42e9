package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryHorizontalCoverDto

/**
 * Wraps StoryHorizontalCoverDto.invoke so it fits the reader-lambda signature used by readFragment.
 */
internal object StoryHorizontalCoverDtoMapper : (ResponseReader) -> StoryHorizontalCoverDto {
  public override operator fun invoke(reader: ResponseReader): StoryHorizontalCoverDto =
      StoryHorizontalCoverDto.invoke(reader)
}
