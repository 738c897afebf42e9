package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto
import l7.j_2

/**
 * Same body as the other StoryVerticalCoverDto readers; FinishedListItemMapper passes this one for
 * its fragment.
 */
object FinishedStoryVerticalCoverDtoReader: (j_2) -> StoryVerticalCoverDto {
  override fun invoke(reader: j_2): StoryVerticalCoverDto =
      StoryVerticalCoverDto.invoke(reader)
}
