package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryHorizontalCoverDto
import l7.j_2

internal object StoryHorizontalCoverDtoReader : (j_2) -> StoryHorizontalCoverDto {
  /**
   * Passes the reader itself to the StoryHorizontalCoverDto constructor, which builds the
   * fragment.
   */
  public override fun invoke(reader: j_2): StoryHorizontalCoverDto =
      StoryHorizontalCoverDto(reader)
}
