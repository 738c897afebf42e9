/*
 * Wraps StoryRankingCoverDto's companion invoke as a function object so RankingListItemMapper can
 * pass it to reader.g; it calls invoke rather than parse.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryRankingCoverDto
import com.apollographql.apollo.api.internal.ResponseReader

object StoryRankingCoverDtoReader: (ResponseReader) -> StoryRankingCoverDto {
  override fun invoke(reader: ResponseReader): StoryRankingCoverDto =
      StoryRankingCoverDto.invoke(reader)
}
