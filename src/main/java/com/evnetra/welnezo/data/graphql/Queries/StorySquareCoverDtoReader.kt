package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StorySquareCoverDto
import l7.j_2

internal object StorySquareCoverDtoReader : (j_2) -> StorySquareCoverDto {
  /**
   * Passes the reader itself to the StorySquareCoverDto constructor, which builds the fragment.
   */
  public override fun invoke(reader: j_2): StorySquareCoverDto =
      StorySquareCoverDto(reader)
}
