/*
 * Builds one finished-list item. It reads the item's __typename, then passes the nested fragment
 * reader to FinishedListStoryVerticalCoverDtoReader to get the single StoryVerticalCoverDto the
 * item wraps.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads one [WebNovelMainTabStoryQuery.List3] item of [WebNovelMainTabStoryQuery.Finished].
 */
internal object FinishedListReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.List3> {
  /**
   * Runs once per element, called by WebNovelFinishedListItemReader inside readObject.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.List3 =
      with(reader) {
    // A missing typename or fragment throws NullPointerException through !!.
    WebNovelMainTabStoryQuery.List3(
      __typename = readString(WebNovelMainTabStoryQuery.List3.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.List3.Fragments(
          storyVerticalCoverDto = readFragment<StoryVerticalCoverDto>(WebNovelMainTabStoryQuery.List3.Fragments.Companion.fields[0]) { reader ->
          FinishedListStoryVerticalCoverDtoReader(reader)
        }!!
      )
    )
  }
}
