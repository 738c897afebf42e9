package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto
import l7.j_2

internal object StoryVerticalCoverDtoReader : (j_2) -> StoryVerticalCoverDto {
  /**
   * Passes the reader itself to the StoryVerticalCoverDto constructor, which builds the fragment.
   */
  public override fun invoke(reader: j_2): StoryVerticalCoverDto =
      StoryVerticalCoverDto(reader)
}
