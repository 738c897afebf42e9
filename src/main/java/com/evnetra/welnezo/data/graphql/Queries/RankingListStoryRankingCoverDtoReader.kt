/*
 * Adapts StoryRankingCoverDto.invoke to the Function1 form that RankingListReader passes to
 * readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryRankingCoverDto

/**
 * Reads the [StoryRankingCoverDto] fragment of [WebNovelMainTabStoryQuery.List1].
 */
internal object RankingListStoryRankingCoverDtoReader : Function1<ResponseReader, StoryRankingCoverDto> {
  /**
   * All field parsing of the ranking cover happens inside StoryRankingCoverDto.invoke.
   */
  public override fun invoke(reader: ResponseReader): StoryRankingCoverDto =
      StoryRankingCoverDto.invoke(reader)
}
