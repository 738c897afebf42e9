package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts OriginalListItemMapper to ResponseReader.ListItemReader so OriginalDataMapper can use it for each list element.
 */
object OriginalListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.OriginalListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.OriginalListItem =
      reader.a(OriginalListItemMapper)
}
