package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the list together with its story fragment.
internal object GenreTabStoryItemReader : (ResponseReader) -> GenreTabQuery.List {
  /**
   * The first field and the vertical cover fragment are both required. A null for either throws
   * NullPointerException.
   */
  public override fun invoke(reader: ResponseReader): GenreTabQuery.List =
      GenreTabQuery.List(
      reader.readString(GenreTabQuery.List.RESPONSE_FIELDS[0])!!,
      GenreTabQuery.List.Fragments(
          reader.readFragment(GenreTabQuery.List.Fragments.RESPONSE_FIELDS[0], StoryVerticalCoverDtoReader)!!
      )
    )
}
