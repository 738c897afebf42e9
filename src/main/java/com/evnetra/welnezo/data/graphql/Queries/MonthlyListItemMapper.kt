/*
 * Builds one MainSectionQuery.MonthlyListItem from a j_2: __typename comes from field 0, then the
 * cover fragment is read and wrapped in MonthlyListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object MonthlyListItemMapper: (j_2) -> MainSectionQuery.MonthlyListItem {
  override fun invoke(reader: j_2): MainSectionQuery.MonthlyListItem {
    val __typename =
        reader.h(MainSectionQuery.MonthlyListItem.Companion.RESPONSE_FIELDS[0])!!
    // This index comes from MonthlyListItemFragments' RESPONSE_FIELDS, and
    // MonthlyStoryVerticalCoverDtoReader parses the cover; a null result throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.MonthlyListItem.MonthlyListItemFragments.Companion.RESPONSE_FIELDS[0],
        MonthlyStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.MonthlyListItem.MonthlyListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.MonthlyListItem(__typename, fragments)
  }
}
