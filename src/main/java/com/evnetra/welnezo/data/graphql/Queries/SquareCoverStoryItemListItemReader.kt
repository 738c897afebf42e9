package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object SquareCoverStoryItemListItemReader :
    (ResponseReader.ListItemReader) -> GenerationSquareCoverStoryQuery.List {
  /**
   * The cast throws ClassCastException if the nested read returns anything but a List entry.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): GenerationSquareCoverStoryQuery.List =
      reader.a(SquareCoverStoryItemReader) as GenerationSquareCoverStoryQuery.List
}
