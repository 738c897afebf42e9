/*
 * Builds one MainSectionQuery.AdultListItem from a j_2 by reading __typename, then the cover
 * fragment, and wrapping that cover in AdultListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object AdultListItemMapper: (j_2) -> MainSectionQuery.AdultListItem {
  override fun invoke(reader: j_2): MainSectionQuery.AdultListItem {
    val __typename = reader.h(MainSectionQuery.AdultListItem.Companion.RESPONSE_FIELDS[0])!!
    // The field index comes from AdultListItemFragments' own RESPONSE_FIELDS, not AdultListItem's;
    // a null result throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.AdultListItem.AdultListItemFragments.Companion.RESPONSE_FIELDS[0],
        AdultStoryVerticalCoverDtoReader)!!
    val fragments = MainSectionQuery.AdultListItem.AdultListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.AdultListItem(__typename, fragments)
  }
}
