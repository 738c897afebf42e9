package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object MonthlyListItemMapper: (ResponseReader) -> MainSectionQuery.MonthlyListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.MonthlyListItem {
    val __typename =
        reader.readString(MainSectionQuery.MonthlyListItem.Companion.RESPONSE_FIELDS[0])!!
    // The fragment index comes from MonthlyListItemFragments' RESPONSE_FIELDS. A missing vertical
    // cover throws, so no item lacks one.
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.MonthlyListItem.MonthlyListItemFragments.Companion.RESPONSE_FIELDS[0],
        MonthlyStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.MonthlyListItem.MonthlyListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.MonthlyListItem(__typename, fragments)
  }
}
