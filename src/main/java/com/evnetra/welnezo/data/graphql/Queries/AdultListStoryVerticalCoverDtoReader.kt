package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads the [StoryVerticalCoverDto] fragment of [WebNovelMainTabStoryQuery.List2].
 */
internal object AdultListStoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
  /**
   * Delegates to StoryVerticalCoverDto.parse, which does all field parsing for this fragment.
   */
  public override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
