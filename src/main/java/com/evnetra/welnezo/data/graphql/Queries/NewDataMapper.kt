/*
 * Builds MainSectionQuery.NewData from a j_2: field 0 gives __typename, and field 1, read with
 * reader.c and NewListItemReader, gives the items.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object NewDataMapper: (j_2) -> MainSectionQuery.NewData {
  override fun invoke(reader: j_2): MainSectionQuery.NewData {
    val __typename = reader.h(MainSectionQuery.NewData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws.
    val data = reader.c(MainSectionQuery.NewData.Companion.RESPONSE_FIELDS[1],
        NewListItemReader)!!.map { it!! }
    return MainSectionQuery.NewData(__typename, data)
  }
}
