package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object GenreTabStoryItemListItemReader : (ResponseReader.ListItemReader) -> GenreTabQuery.List
    {
  // The cast throws ClassCastException if the nested read returns anything but a List entry.
  public override fun invoke(reader: ResponseReader.ListItemReader): GenreTabQuery.List =
      reader.a(GenreTabStoryItemReader) as GenreTabQuery.List
}
