package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts FinishedListItemMapper to ResponseReader.ListItemReader, the reader type FinishedDataMapper passes for list
 * elements.
 */
object FinishedListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.FinishedListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.FinishedListItem =
      reader.a(FinishedListItemMapper)
}
