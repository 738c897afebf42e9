/*
 * Builds one MainSectionQuery.FinishedListItem from a j_2: __typename comes from field 0, then the
 * cover fragment is read and wrapped in FinishedListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object FinishedListItemMapper: (j_2) -> MainSectionQuery.FinishedListItem {
  override fun invoke(reader: j_2): MainSectionQuery.FinishedListItem {
    val __typename =
        reader.h(MainSectionQuery.FinishedListItem.Companion.RESPONSE_FIELDS[0])!!
    // This index comes from FinishedListItemFragments' RESPONSE_FIELDS, and
    // FinishedStoryVerticalCoverDtoReader parses the cover; a null result throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.FinishedListItem.FinishedListItemFragments.Companion.RESPONSE_FIELDS[0],
        FinishedStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.FinishedListItem.FinishedListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.FinishedListItem(__typename, fragments)
  }
}
