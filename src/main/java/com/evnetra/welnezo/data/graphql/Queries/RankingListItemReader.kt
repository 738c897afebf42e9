package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts RankingListItemMapper to ResponseReader.ListItemReader so RankingDataMapper can use it for each list element.
 */
object RankingListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.RankingListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.RankingListItem =
      reader.a(RankingListItemMapper)
}
