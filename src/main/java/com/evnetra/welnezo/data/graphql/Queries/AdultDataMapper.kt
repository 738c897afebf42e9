/*
 * Builds MainSectionQuery.AdultData from a j_2: field 0 read with reader.h becomes __typename, and
 * field 1 read with reader.c and AdultListItemReader becomes the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object AdultDataMapper: (j_2) -> MainSectionQuery.AdultData {
  override fun invoke(reader: j_2): MainSectionQuery.AdultData {
    val __typename = reader.h(MainSectionQuery.AdultData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws NullPointerException.
    val data = reader.c(MainSectionQuery.AdultData.Companion.RESPONSE_FIELDS[1],
        AdultListItemReader)!!.map { it!! }
    return MainSectionQuery.AdultData(__typename, data)
  }
}
