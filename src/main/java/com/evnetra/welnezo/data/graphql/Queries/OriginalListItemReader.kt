/*
 * Hands OriginalListItemMapper to reader.a; OriginalDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object OriginalListItemReader:
    (j_2.a_2) -> MainSectionQuery.OriginalListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.OriginalListItem =
      reader.a(OriginalListItemMapper)
}
