/*
 * Hands AdultListItemMapper to reader.a; AdultDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object AdultListItemReader:
    (j_2.a_2) -> MainSectionQuery.AdultListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.AdultListItem =
      reader.a(AdultListItemMapper)
}
