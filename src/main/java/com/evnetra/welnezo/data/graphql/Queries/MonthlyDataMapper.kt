/*
 * Builds MainSectionQuery.MonthlyData from a j_2: reader.h on field 0 gives __typename, and
 * reader.c on field 1 with MonthlyListItemReader gives the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object MonthlyDataMapper: (j_2) -> MainSectionQuery.MonthlyData {
  override fun invoke(reader: j_2): MainSectionQuery.MonthlyData {
    val __typename = reader.h(MainSectionQuery.MonthlyData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.MonthlyData.Companion.RESPONSE_FIELDS[1],
        MonthlyListItemReader)!!.map { it!! }
    return MainSectionQuery.MonthlyData(__typename, data)
  }
}
