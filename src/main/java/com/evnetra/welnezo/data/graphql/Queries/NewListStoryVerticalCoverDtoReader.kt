package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads the [StoryVerticalCoverDto] fragment of [WebNovelMainTabStoryQuery.List].
 */
internal object NewListStoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
  /**
   * Delegates to StoryVerticalCoverDto.parse with the nested reader that readFragment supplies in
   * NewListReader.
   */
  public override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
