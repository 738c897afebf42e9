/*
 * Builds MainSectionQuery.OriginalData from a j_2: reader.h on field 0 gives __typename, and
 * reader.c on field 1 with OriginalListItemReader gives the item list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object OriginalDataMapper: (j_2) -> MainSectionQuery.OriginalData {
  override fun invoke(reader: j_2): MainSectionQuery.OriginalData {
    val __typename = reader.h(MainSectionQuery.OriginalData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.OriginalData.Companion.RESPONSE_FIELDS[1],
        OriginalListItemReader)!!.map { it!! }
    return MainSectionQuery.OriginalData(__typename, data)
  }
}
