/*
 * Hands ContestWinnerListItemMapper to reader.a; ContestWinnerDataMapper passes this object to
 * reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object ContestWinnerListItemReader:
    (j_2.a_2) -> MainSectionQuery.ContestWinnerListItem {
  override fun invoke(reader: j_2.a_2):
      MainSectionQuery.ContestWinnerListItem =
      reader.a(ContestWinnerListItemMapper)
}
