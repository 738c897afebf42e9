/*
 * Builds one item of the adult section's list. It reads the item's __typename, then hands the
 * nested fragment object to AdultListStoryVerticalCoverDtoReader, so each item wraps exactly one
 * StoryVerticalCoverDto.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads one [WebNovelMainTabStoryQuery.List2] item of [WebNovelMainTabStoryQuery.Adult].
 */
internal object AdultListReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.List2> {
  /**
   * Called once per list element by WebNovelAdultListItemReader, with that element's own object
   * reader.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.List2 =
      with(reader) {
    // A null __typename or a missing fragment throws NullPointerException through !!, which fails
    // the whole item.
    WebNovelMainTabStoryQuery.List2(
      __typename = readString(WebNovelMainTabStoryQuery.List2.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.List2.Fragments(
          storyVerticalCoverDto = readFragment<StoryVerticalCoverDto>(WebNovelMainTabStoryQuery.List2.Fragments.Companion.fields[0]) { reader
          ->
          AdultListStoryVerticalCoverDtoReader(reader)
        }!!
      )
    )
  }
}
