/*
 * Builds MainSectionQuery.ContestWinnerData from a j_2: reader.h on field 0 gives __typename, and
 * reader.c on field 1 with ContestWinnerListItemReader gives the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object ContestWinnerDataMapper: (j_2) -> MainSectionQuery.ContestWinnerData {
  override fun invoke(reader: j_2): MainSectionQuery.ContestWinnerData {
    val __typename =
        reader.h(MainSectionQuery.ContestWinnerData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.ContestWinnerData.Companion.RESPONSE_FIELDS[1],
        ContestWinnerListItemReader)!!.map { it!! }
    return MainSectionQuery.ContestWinnerData(__typename, data)
  }
}
