/*
 * Hands FinishedListItemMapper to reader.a; FinishedDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object FinishedListItemReader:
    (j_2.a_2) -> MainSectionQuery.FinishedListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.FinishedListItem =
      reader.a(FinishedListItemMapper)
}
