/*
 * Reads one element of the vertical liked-story list as a nested object and delegates its fields
 * to ListUserLikeVerticalStoryItemMapper; FavoriteVerticalCoverDataMapper calls it once per
 * element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object ListUserLikeVerticalStoryItemListItemMapper : (ListItemReader) ->
    FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem {
  public override operator fun
      invoke(reader: ListItemReader): FavoriteVerticalCoverStoryQuery.ListUserLikeVerticalStoryItem =
      reader.readObject { reader ->
    ListUserLikeVerticalStoryItemMapper.invoke(reader)
  }
}
