package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads one entry of the list together with its story fragment.
internal object GenreTabStoryItemReader : (j_2) -> GenreTabQuery.List {
  /**
   * The first field and the vertical cover fragment are both required. A null for either throws
   * NullPointerException.
   */
  public override fun invoke(reader: j_2): GenreTabQuery.List =
      GenreTabQuery.List(
      reader.h(GenreTabQuery.List.RESPONSE_FIELDS[0])!!,
      GenreTabQuery.List.Fragments(
          reader.g(GenreTabQuery.List.Fragments.RESPONSE_FIELDS[0], StoryVerticalCoverDtoReader)!!
      )
    )
}
