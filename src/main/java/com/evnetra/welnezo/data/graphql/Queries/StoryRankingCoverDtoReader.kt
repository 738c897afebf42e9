package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryRankingCoverDto
import l7.j_2

/**
 * Reads StoryRankingCoverDto, which RankingListItemMapper uses in place of StoryVerticalCoverDto.
 */
object StoryRankingCoverDtoReader: (j_2) -> StoryRankingCoverDto {
  override fun invoke(reader: j_2): StoryRankingCoverDto =
      StoryRankingCoverDto.invoke(reader)
}
