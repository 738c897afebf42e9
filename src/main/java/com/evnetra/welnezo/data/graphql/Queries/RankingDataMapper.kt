/*
 * Builds MainSectionQuery.RankingData from a j_2: reader.h on field 0 gives __typename, and
 * reader.c on field 1 with RankingListItemReader gives the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object RankingDataMapper: (j_2) -> MainSectionQuery.RankingData {
  override fun invoke(reader: j_2): MainSectionQuery.RankingData {
    val __typename = reader.h(MainSectionQuery.RankingData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.RankingData.Companion.RESPONSE_FIELDS[1],
        RankingListItemReader)!!.map { it!! }
    return MainSectionQuery.RankingData(__typename, data)
  }
}
