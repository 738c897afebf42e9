/*
 * Builds one item of the new section's list: the __typename string, then the StoryVerticalCoverDto
 * fragment produced by NewListStoryVerticalCoverDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Reads one [WebNovelMainTabStoryQuery.List] item of [WebNovelMainTabStoryQuery.New_].
 */
internal object NewListReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.List> {
  /**
   * Called by WebNovelNewListItemReader for each list element.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.List = with(reader)
      {
    // Fragments.fields[0] resolves to the companion's fields. A null typename or fragment fails
    // the item through !!.
    WebNovelMainTabStoryQuery.List(
      __typename = readString(WebNovelMainTabStoryQuery.List.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.List.Fragments(
          storyVerticalCoverDto = readFragment<StoryVerticalCoverDto>(WebNovelMainTabStoryQuery.List.Fragments.fields[0]) { reader ->
          NewListStoryVerticalCoverDtoReader(reader)
        }!!
      )
    )
  }
}
