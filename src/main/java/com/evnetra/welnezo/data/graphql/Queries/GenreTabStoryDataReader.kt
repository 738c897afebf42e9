/*
 * Builds GenreTabQuery.ListStoryByAppV3 from three fields; the third is a list whose elements come
 * from GenreTabStoryItemListItemReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads the listStoryByAppV3 object of the genre tab query data.
internal object GenreTabStoryDataReader : (j_2) -> GenreTabQuery.ListStoryByAppV3 {
  /**
   * Field 1 passes through a with no null check, while the list and every element are
   * force-unwrapped: an empty list gives an empty list, but one null entry throws.
   */
  public override fun invoke(reader: j_2): GenreTabQuery.ListStoryByAppV3 =
      GenreTabQuery.ListStoryByAppV3(
      reader.h(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[0])!!,
      reader.a(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[1]),
      reader.c(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[2],
          GenreTabStoryItemListItemReader)!!.map { it!! }
    )
}
