/*
 * Bridges list reading and object reading for the adult list, taking the ListItemReader that
 * DataAdultReader's readList supplies.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of [WebNovelMainTabStoryQuery.Adult] as a [WebNovelMainTabStoryQuery.List2].
 */
internal object WebNovelAdultListItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.List2> {
  /**
   * readObject opens the element as a nested ResponseReader, and AdultListReader builds the List2
   * from it.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.List2 =
      reader.readObject<WebNovelMainTabStoryQuery.List2> { reader ->
    AdultListReader(reader)
  }
}
