/*
 * Reads the contest-winner section: __typename first, then a list. Its elements go through
 * WebNovelContestWinnerListItemReader into ContestWinnerListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [WebNovelMainTabStoryQuery.ContestWinner] section of the query data.
 */
internal object DataContestWinnerReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.ContestWinner> {
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.ContestWinner =
      with(reader) {
    // An empty list yields an empty result. A null list or a null element trips !! and fails the
    // whole section with a NullPointerException.
    WebNovelMainTabStoryQuery.ContestWinner(
      __typename = readString(WebNovelMainTabStoryQuery.ContestWinner.Companion.fields[0])!!,
      list =
          readList<WebNovelMainTabStoryQuery.List4>(WebNovelMainTabStoryQuery.ContestWinner.Companion.fields[1])
          { reader ->
        WebNovelContestWinnerListItemReader(reader)
      }!!.map { it!! }
    )
  }
}
