/*
 * Hands RankingListItemMapper to reader.a; RankingDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object RankingListItemReader:
    (j_2.a_2) -> MainSectionQuery.RankingListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.RankingListItem =
      reader.a(RankingListItemMapper)
}
