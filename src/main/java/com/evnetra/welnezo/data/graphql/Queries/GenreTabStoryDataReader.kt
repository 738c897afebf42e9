package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the listStoryByAppV3 object of the genre tab query data.
internal object GenreTabStoryDataReader : (ResponseReader) -> GenreTabQuery.ListStoryByAppV3 {
  /**
   * Field 1 is the only one passed on without !!, so it may stay null. Fields 0 and 2 and every
   * list entry are required.
   */
  public override fun invoke(reader: ResponseReader): GenreTabQuery.ListStoryByAppV3 =
      GenreTabQuery.ListStoryByAppV3(
      reader.readString(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[0])!!,
      reader.readInt(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[1]),
      reader.readList(GenreTabQuery.ListStoryByAppV3.RESPONSE_FIELDS[2],
          GenreTabStoryItemListItemReader)!!.map { it!! }
    )
}
