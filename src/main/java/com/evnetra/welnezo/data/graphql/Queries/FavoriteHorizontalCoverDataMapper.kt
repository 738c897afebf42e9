/*
 * Builds FavoriteHorizontalCoverData from a response reader by reading the user history uuid and
 * then the list whose elements ListUserLikeStoryItemListItemMapper turns into liked-story items.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FavoriteHorizontalCoverDataMapper : (ResponseReader) ->
    FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverData {
  public override operator fun
      invoke(reader: ResponseReader): FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverData {
    val fields = FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverData.FIELDS
    // FIELDS is read by position, so index 0 must be the uuid and 1 the list; !! throws
    // NullPointerException if the uuid, the list or any list element is null.
    return FavoriteHorizontalCoverStoryQuery.FavoriteHorizontalCoverData(
      userHistoryUuid = reader.readString(fields[0])!!,
      allUserHistory = reader.readList(fields[1]) {
        ListUserLikeStoryItemListItemMapper.invoke(it)
      }!!.map { it!!
      }
    )
  }
}
