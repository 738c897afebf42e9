/*
 * Builds StoryItem from a required __typename and a StoryVerticalCoverDto fragment parsed by
 * StoryVerticalCoverDtoReader, then wraps the fragment in StoryItem.Fragments. ListStoryDataReader
 * reaches this code through StoryItemListReader, once for each list element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

internal object StoryItemReader : Function1<ResponseReader, StoryItem> {
  override fun invoke(reader: ResponseReader): StoryItem {
    val __typename = reader.readString(StoryItem.RESPONSE_FIELDS[0])!!
    val fragments = com.evnetra.welnezo.data.graphql.Queries.StoryItem.Fragments(
      reader.readFragment<StoryVerticalCoverDto>(StoryItem.Fragments.RESPONSE_FIELDS[0],
          StoryVerticalCoverDtoReader)!!
    )
    return StoryItem(
      __typename = __typename,
      fragments = fragments
    )
  }
}
