/*
 * Adapts StoryVerticalCoverDto.parse to the Function1 shape that ContestWinnerListReader passes to
 * readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads the [StoryVerticalCoverDto] fragment of [WebNovelMainTabStoryQuery.List4].
 */
internal object ContestWinnerListStoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
  /**
   * Does no reading of its own; all field parsing happens in StoryVerticalCoverDto.parse.
   */
  public override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
