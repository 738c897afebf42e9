package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the list together with its story fragment.
internal object HorizontalCoverStoryItemReader : (ResponseReader) -> GenerationHorizontalCoverStoryQuery.List {
  /**
   * The first field and the fragment are both required. A null for either throws
   * NullPointerException rather than producing a partial entry.
   */
  public override fun invoke(reader: ResponseReader): GenerationHorizontalCoverStoryQuery.List =
      GenerationHorizontalCoverStoryQuery.List(
      reader.readString(GenerationHorizontalCoverStoryQuery.List.RESPONSE_FIELDS[0])!!,
      GenerationHorizontalCoverStoryQuery.List.Fragments(
          reader.readFragment(GenerationHorizontalCoverStoryQuery.List.Fragments.RESPONSE_FIELDS[0],
              StoryHorizontalCoverDtoReader)!!
      )
    )
}
