/*
 * Handles one element of the finished list for the readList call in DataFinishedReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of [WebNovelMainTabStoryQuery.Finished] as a [WebNovelMainTabStoryQuery.List3].
 */
internal object WebNovelFinishedListItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.List3> {
  /**
   * readObject exposes the element as a ResponseReader, and FinishedListReader builds the List3
   * from it.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.List3 =
      reader.readObject<WebNovelMainTabStoryQuery.List3> { reader ->
    FinishedListReader(reader)
  }
}
