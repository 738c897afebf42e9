package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the listHomeSectionStory object of the horizontal cover query data.
internal object HorizontalCoverStoryDataReader :
    (ResponseReader) -> GenerationHorizontalCoverStoryQuery.ListHomeSectionStory {
  /**
   * Fields are read in RESPONSE_FIELDS order. Both are required: a null first field, a null list,
   * or any null list entry throws NullPointerException.
   */
  public override fun invoke(reader: ResponseReader): GenerationHorizontalCoverStoryQuery.ListHomeSectionStory =
      GenerationHorizontalCoverStoryQuery.ListHomeSectionStory(
      reader.readString(GenerationHorizontalCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[0])!!,
      reader.readList(GenerationHorizontalCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[1],
          HorizontalCoverStoryItemListItemReader)!!.map { it!! }
    )
}
