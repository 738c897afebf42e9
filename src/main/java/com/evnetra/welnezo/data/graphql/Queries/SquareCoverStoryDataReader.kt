package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the listHomeSectionStory object of the square cover query data.
internal object SquareCoverStoryDataReader :
    (ResponseReader) -> GenerationSquareCoverStoryQuery.ListHomeSectionStory {
  /**
   * Fields are read in RESPONSE_FIELDS order. A null first field, a null list, or any null list
   * entry throws NullPointerException.
   */
  public override fun invoke(reader: ResponseReader): GenerationSquareCoverStoryQuery.ListHomeSectionStory =
      GenerationSquareCoverStoryQuery.ListHomeSectionStory(
      reader.readString(GenerationSquareCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[0])!!,
      reader.readList(GenerationSquareCoverStoryQuery.ListHomeSectionStory.RESPONSE_FIELDS[1],
          SquareCoverStoryItemListItemReader)!!.map { it!! }
    )
}
