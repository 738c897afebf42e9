/*
 * Builds one vertical liked-story item from its __typename and a StoryVerticalCoverDto fragment
 * parsed by StoryVerticalCoverDtoMapper.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListUserLikeVerticalStoryItemMapper : (ResponseReader) ->
    FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem {
  public override operator fun
      invoke(reader: ResponseReader): FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem {
    val fields = FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem.FIELDS
    // __typename comes from index 0 of this type's FIELDS and the fragment from index 0 of
    // Fragments.FIELDS, which are two different arrays; both are required, so a null for either
    // makes !! throw NullPointerException.
    return FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem(
      __typename = reader.readString(fields[0])!!,
      fragments = FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem.Fragments(
        storyVerticalCoverDto = reader.readFragment(FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem.Fragments.FIELDS[0]) { reader ->
            StoryVerticalCoverDtoMapper.invoke(reader)
          }!!
      )
    )
  }
}
