/*
 * Hands NewListItemMapper to reader.a; NewDataMapper passes this object to reader.c.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object NewListItemReader: (j_2.a_2) -> MainSectionQuery.NewListItem {
  override fun invoke(reader: j_2.a_2): MainSectionQuery.NewListItem =
      reader.a(NewListItemMapper)
}
