package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object HorizontalCoverStoryItemListItemReader :
    (ResponseReader.ListItemReader) -> GenerationHorizontalCoverStoryQuery.List {
  /**
   * The cast throws ClassCastException if the nested read returns anything but a List entry.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): GenerationHorizontalCoverStoryQuery.List =
      reader.a(HorizontalCoverStoryItemReader) as GenerationHorizontalCoverStoryQuery.List
}
