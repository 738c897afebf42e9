package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MonthlyListItemMapper to ResponseReader.ListItemReader so MonthlyDataMapper can use it for each list element.
 */
object MonthlyListItemReader:
    (ResponseReader.ListItemReader) -> MainSectionQuery.MonthlyListItem {
  override fun invoke(reader: ResponseReader.ListItemReader):
      MainSectionQuery.MonthlyListItem =
      reader.a(MonthlyListItemMapper)
}
