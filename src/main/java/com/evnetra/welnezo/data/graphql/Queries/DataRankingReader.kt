package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [WebNovelMainTabStoryQuery.Ranking] section of the query data.
 */
internal object DataRankingReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.Ranking> {
  /**
   * Ranking items are List1, built by WebNovelRankingListItemReader; a null list or null item fails the
   * read with NullPointerException.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.Ranking =
      with(reader) {
    WebNovelMainTabStoryQuery.Ranking(
      __typename = readString(WebNovelMainTabStoryQuery.Ranking.Companion.fields[0])!!,
      list = readList<WebNovelMainTabStoryQuery.List1>(WebNovelMainTabStoryQuery.Ranking.Companion.fields[1])
          { reader ->
        WebNovelRankingListItemReader(reader)
      }!!.map { it!! }
    )
  }
}
