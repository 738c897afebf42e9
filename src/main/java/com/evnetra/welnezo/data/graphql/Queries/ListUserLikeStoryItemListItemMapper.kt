/*
 * Reads one element of the liked-story list as a nested object and delegates its fields to
 * ListUserLikeStoryItemMapper; FavoriteHorizontalCoverDataMapper calls it once per element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object ListUserLikeStoryItemListItemMapper : (ListItemReader) ->
    FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem {
  public override operator fun
      invoke(reader: ListItemReader): FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryItem =
      reader.readObject { reader ->
    ListUserLikeStoryItemMapper.invoke(reader)
  }
}
