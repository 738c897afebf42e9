/*
 * Handles one element of the ranking list for the readList call in DataRankingReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of [WebNovelMainTabStoryQuery.Ranking] as a [WebNovelMainTabStoryQuery.List1].
 */
internal object WebNovelRankingListItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.List1> {
  /**
   * readObject provides the element's nested reader, and RankingListReader turns it into a List1.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.List1 =
      reader.readObject<WebNovelMainTabStoryQuery.List1> { reader ->
    RankingListReader(reader)
  }
}
