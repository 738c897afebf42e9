package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ContestWinnerListItemMapper to ResponseReader.ListItemReader so ContestWinnerDataMapper can use it for each
 * list element.
 */
object ContestWinnerListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.ContestWinnerListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.ContestWinnerListItem =
      reader.a(ContestWinnerListItemMapper)
}
