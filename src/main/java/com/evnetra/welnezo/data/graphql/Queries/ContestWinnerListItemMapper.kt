/*
 * Builds one MainSectionQuery.ContestWinnerListItem from a j_2: __typename comes from field 0,
 * then the cover fragment is read and wrapped in ContestWinnerListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object ContestWinnerListItemMapper: (j_2) -> MainSectionQuery.ContestWinnerListItem {
  override fun invoke(reader: j_2): MainSectionQuery.ContestWinnerListItem {
    val __typename =
        reader.h(MainSectionQuery.ContestWinnerListItem.Companion.RESPONSE_FIELDS[0])!!
    // This index is taken from ContestWinnerListItemFragments' RESPONSE_FIELDS, and the cover is
    // parsed by ContestWinnerStoryVerticalCoverDtoReader; a null result throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.ContestWinnerListItem.ContestWinnerListItemFragments.Companion.RESPONSE_FIELDS[0],
        ContestWinnerStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.ContestWinnerListItem.ContestWinnerListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.ContestWinnerListItem(__typename, fragments)
  }
}
