/*
 * Hands MonthlyListItemMapper to reader.a; MonthlyDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object MonthlyListItemReader:
    (j_2.a_2) -> MainSectionQuery.MonthlyListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.MonthlyListItem =
      reader.a(MonthlyListItemMapper)
}
