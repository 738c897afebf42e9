/*
 * Builds GenerationHorizontalCoverStoryQuery.ListHomeSectionStory from field 0 and a list read
 * through HorizontalCoverStoryItemListItemReader, which in turn calls
 * HorizontalCoverStoryItemReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads the listHomeSectionStory object of the horizontal cover query data.
internal object HorizontalCoverStoryDataReader :
    (j_2) -> GenerationHorizontalCoverStoryQuery.ListHomeSectionStory {
  /**
   * Field 0, the list and each element are force-unwrapped, so one null entry throws rather than
   * being skipped.
   */
  public override fun invoke(reader: j_2): GenerationHorizontalCoverStoryQuery.ListHomeSectionStory =
      GenerationHorizontalCoverStoryQuery.ListHomeSectionStory(
      reader.h(GenerationHorizontalCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[0])!!,
      reader.c(GenerationHorizontalCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[1],
          HorizontalCoverStoryItemListItemReader)!!.map { it!! }
    )
}
