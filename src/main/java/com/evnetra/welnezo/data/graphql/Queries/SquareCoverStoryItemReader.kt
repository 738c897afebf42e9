/*
 * Builds one GenerationSquareCoverStoryQuery.List from field 0 and a Fragments wrapper whose
 * StorySquareCoverDto comes from g with StorySquareCoverDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads one entry of the list together with its story fragment.
internal object SquareCoverStoryItemReader : (j_2) -> GenerationSquareCoverStoryQuery.List {
  /**
   * Both results are force-unwrapped, so a null for field 0 or for the fragment throws before the
   * List is built.
   */
  public override fun invoke(reader: j_2): GenerationSquareCoverStoryQuery.List =
      GenerationSquareCoverStoryQuery.List(
      reader.h(GenerationSquareCoverStoryQuery.List.RESPONSE_FIELDS[0])!!,
      GenerationSquareCoverStoryQuery.List.Fragments(
          reader.g(GenerationSquareCoverStoryQuery.List.Fragments.RESPONSE_FIELDS[0],
              StorySquareCoverDtoReader)!!
      )
    )
}
