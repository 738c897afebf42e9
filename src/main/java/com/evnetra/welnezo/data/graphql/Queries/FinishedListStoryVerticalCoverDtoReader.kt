package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads the [StoryVerticalCoverDto] fragment of [WebNovelMainTabStoryQuery.List3].
 */
internal object FinishedListStoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
  /**
   * Pure delegation to StoryVerticalCoverDto.parse, passed as the readFragment block in
   * FinishedListReader.
   */
  public override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
