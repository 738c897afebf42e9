/*
 * Builds MainSectionQuery.FinishedData from a j_2: reader.h on field 0 gives __typename, and
 * reader.c on field 1 with FinishedListItemReader gives the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object FinishedDataMapper: (j_2) -> MainSectionQuery.FinishedData {
  override fun invoke(reader: j_2): MainSectionQuery.FinishedData {
    val __typename = reader.h(MainSectionQuery.FinishedData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.FinishedData.Companion.RESPONSE_FIELDS[1],
        FinishedListItemReader)!!.map { it!! }
    return MainSectionQuery.FinishedData(__typename, data)
  }
}
