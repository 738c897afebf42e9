/*
 * Builds one item of the contest-winner list from a nested reader. The __typename string is read
 * first, then the StoryVerticalCoverDto fragment is read through
 * ContestWinnerListStoryVerticalCoverDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads one [WebNovelMainTabStoryQuery.List4] item of [WebNovelMainTabStoryQuery.ContestWinner].
 */
internal object ContestWinnerListReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.List4> {
  /**
   * Invoked by WebNovelContestWinnerListItemReader once per list element, with the element's own
   * object reader.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.List4 =
      with(reader) {
    // Both !! asserts turn a null typename or an absent fragment into a NullPointerException.
    WebNovelMainTabStoryQuery.List4(
      __typename = readString(WebNovelMainTabStoryQuery.List4.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.List4.Fragments(
          storyVerticalCoverDto =
          readFragment<StoryVerticalCoverDto>(WebNovelMainTabStoryQuery.List4.Fragments.Companion.fields[0])
          { reader ->
          ContestWinnerListStoryVerticalCoverDtoReader(reader)
        }!!
      )
    )
  }
}
