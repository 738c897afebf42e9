/*
 * Converts one contest-winner list element into a List4 for the readList call in
 * DataContestWinnerReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of [WebNovelMainTabStoryQuery.ContestWinner] as a [WebNovelMainTabStoryQuery.List4].
 */
internal object WebNovelContestWinnerListItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.List4> {
  /**
   * readObject yields a nested ResponseReader for the element, which ContestWinnerListReader then
   * parses.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.List4 =
      reader.readObject<WebNovelMainTabStoryQuery.List4> { reader ->
    ContestWinnerListReader(reader)
  }
}
