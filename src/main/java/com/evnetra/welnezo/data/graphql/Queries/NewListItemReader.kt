package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts NewListItemMapper to ResponseReader.ListItemReader so NewDataMapper can use it for each list element.
 */
object NewListItemReader: (ResponseReader.ListItemReader) -> MainSectionQuery.NewListItem {
  override fun invoke(reader: ResponseReader.ListItemReader): MainSectionQuery.NewListItem =
      reader.a(NewListItemMapper)
}
