/*
 * Builds one MainSectionQuery.OriginalListItem from a j_2: __typename comes from field 0, then the
 * cover fragment is read and wrapped in OriginalListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object OriginalListItemMapper: (j_2) -> MainSectionQuery.OriginalListItem {
  override fun invoke(reader: j_2): MainSectionQuery.OriginalListItem {
    val __typename =
        reader.h(MainSectionQuery.OriginalListItem.Companion.RESPONSE_FIELDS[0])!!
    // This index comes from OriginalListItemFragments' RESPONSE_FIELDS, and
    // OriginalStoryVerticalCoverDtoReader parses the cover; a null result throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.OriginalListItem.OriginalListItemFragments.Companion.RESPONSE_FIELDS[0],
        OriginalStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.OriginalListItem.OriginalListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.OriginalListItem(__typename, fragments)
  }
}
