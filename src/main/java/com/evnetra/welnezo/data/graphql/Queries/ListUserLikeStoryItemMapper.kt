/*
 * Builds one horizontal liked-story item from its __typename and a StoryHorizontalCoverDto
 * fragment parsed by StoryHorizontalCoverDtoMapper.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListUserLikeStoryItemMapper : (ResponseReader) ->
    FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem {
  public override operator fun
      invoke(reader: ResponseReader): FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem {
    val fields = FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem.FIELDS
    // __typename is fields[0] of this type's FIELDS, while the fragment uses index 0 of the
    // separate Fragments.FIELDS array; both are required, and !! throws NullPointerException if
    // either is null.
    return FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem(
      __typename = reader.readString(fields[0])!!,
      fragments = FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem.Fragments(
        storyHorizontalCoverDto = reader.readFragment(FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem.Fragments.FIELDS[0]) { reader ->
            StoryHorizontalCoverDtoMapper.invoke(reader)
          }!!
      )
    )
  }
}
