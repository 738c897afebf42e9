/*
 * Handles one element of the new list for the readList call in DataNewReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of [WebNovelMainTabStoryQuery.New_] as a [WebNovelMainTabStoryQuery.List].
 */
internal object WebNovelNewListItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.List> {
  /**
   * The element is opened with readObject and parsed by NewListReader into a List.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.List =
      reader.readObject<WebNovelMainTabStoryQuery.List> { reader ->
    NewListReader(reader)
  }
}
