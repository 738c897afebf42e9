/*
 * Builds one GenerationHorizontalCoverStoryQuery.List from field 0 and a Fragments wrapper whose
 * StoryHorizontalCoverDto comes from g with StoryHorizontalCoverDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads one entry of the list together with its story fragment.
internal object HorizontalCoverStoryItemReader : (j_2) -> GenerationHorizontalCoverStoryQuery.List {
  /**
   * Both the h and g results are force-unwrapped, so a missing fragment throws
   * NullPointerException rather than producing a List without one.
   */
  public override fun invoke(reader: j_2): GenerationHorizontalCoverStoryQuery.List =
      GenerationHorizontalCoverStoryQuery.List(
      reader.h(GenerationHorizontalCoverStoryQuery.List.RESPONSE_FIELDS[0])!!,
      GenerationHorizontalCoverStoryQuery.List.Fragments(
          reader.g(GenerationHorizontalCoverStoryQuery.List.Fragments.RESPONSE_FIELDS[0],
              StoryHorizontalCoverDtoReader)!!
      )
    )
}
