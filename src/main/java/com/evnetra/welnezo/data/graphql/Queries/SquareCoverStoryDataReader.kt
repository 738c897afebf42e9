/*
 * Builds GenerationSquareCoverStoryQuery.ListHomeSectionStory from field 0 and a list read through
 * SquareCoverStoryItemListItemReader, which in turn calls SquareCoverStoryItemReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads the listHomeSectionStory object of the square cover query data.
internal object SquareCoverStoryDataReader :
    (j_2) -> GenerationSquareCoverStoryQuery.ListHomeSectionStory {
  /**
   * Field 0, the list and each element are force-unwrapped, so one null entry throws, while an
   * empty list yields an empty list.
   */
  public override fun invoke(reader: j_2): GenerationSquareCoverStoryQuery.ListHomeSectionStory =
      GenerationSquareCoverStoryQuery.ListHomeSectionStory(
      reader.h(GenerationSquareCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[0])!!,
      reader.c(GenerationSquareCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[1],
          SquareCoverStoryItemListItemReader)!!.map { it!! }
    )
}
