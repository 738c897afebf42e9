/*
 * Builds one ranking item. It reads __typename, then reads the StoryRankingCoverDto fragment
 * through RankingListStoryRankingCoverDtoReader, whereas the new, finished, adult and
 * contest-winner items carry StoryVerticalCoverDto.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryRankingCoverDto

/**
 * Reads one [WebNovelMainTabStoryQuery.List1] item of [WebNovelMainTabStoryQuery.Ranking].
 */
internal object RankingListReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.List1> {
  /**
   * Called by WebNovelRankingListItemReader for each element of the ranking list.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.List1 =
      with(reader) {
    // A null typename or an absent fragment raises NullPointerException through !!.
    WebNovelMainTabStoryQuery.List1(
      __typename = readString(WebNovelMainTabStoryQuery.List1.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.List1.Fragments(
          storyRankingCoverDto = readFragment<StoryRankingCoverDto>(WebNovelMainTabStoryQuery.List1.Fragments.Companion.fields[0]) { reader ->
          RankingListStoryRankingCoverDtoReader(reader)
        }!!
      )
    )
  }
}
