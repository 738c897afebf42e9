package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the list together with its story fragment.
internal object SquareCoverStoryItemReader : (ResponseReader) -> GenerationSquareCoverStoryQuery.List {
  /**
   * The first field and the fragment are both required. A null for either throws
   * NullPointerException.
   */
  public override fun invoke(reader: ResponseReader): GenerationSquareCoverStoryQuery.List =
      GenerationSquareCoverStoryQuery.List(
      reader.readString(GenerationSquareCoverStoryQuery.List.RESPONSE_FIELDS[0])!!,
      GenerationSquareCoverStoryQuery.List.Fragments(
          reader.readFragment(GenerationSquareCoverStoryQuery.List.Fragments.RESPONSE_FIELDS[0],
              StorySquareCoverDtoReader)!!
      )
    )
}
