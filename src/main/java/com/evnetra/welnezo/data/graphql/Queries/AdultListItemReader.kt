package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AdultListItemMapper to the ResponseReader.ListItemReader form that AdultDataMapper passes as its list element
 * reader.
 */
object AdultListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.AdultListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.AdultListItem =
      reader.a(AdultListItemMapper)
}
