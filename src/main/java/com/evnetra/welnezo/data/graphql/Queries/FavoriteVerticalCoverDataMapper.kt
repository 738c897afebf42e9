/*
 * Builds FavoriteVerticalCoverData by reading the user history uuid and then a list whose elements
 * ListUserLikeVerticalStoryItemListItemMapper turns into vertical liked-story items.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FavoriteVerticalCoverDataMapper : (ResponseReader) ->
    FavoriteVerticalCoverStoryQuery.FavoriteVerticalCoverData {
  public override operator fun
      invoke(reader: ResponseReader): FavoriteVerticalCoverStoryQuery.FavoriteVerticalCoverData {
    val fields = FavoriteVerticalCoverStoryQuery.FavoriteVerticalCoverData.FIELDS
    // Fields are taken by index from FIELDS; a null uuid, list or list element throws
    // NullPointerException through !!, so the built list never holds nulls.
    return FavoriteVerticalCoverStoryQuery.FavoriteVerticalCoverData(
      userHistoryUuid = reader.readString(fields[0])!!,
      allUserHistory = reader.readList(fields[1]) {
        ListUserLikeVerticalStoryItemListItemMapper.invoke(it)
      }!!.map { it!!
      }
    )
  }
}
