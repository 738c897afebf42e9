/*
 * Builds one MainSectionQuery.NewListItem from a j_2: __typename comes from field 0, then the
 * cover fragment is wrapped in NewListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object NewListItemMapper: (j_2) -> MainSectionQuery.NewListItem {
  override fun invoke(reader: j_2): MainSectionQuery.NewListItem {
    val __typename = reader.h(MainSectionQuery.NewListItem.Companion.RESPONSE_FIELDS[0])!!
    // The index comes from NewListItemFragments' RESPONSE_FIELDS; a null cover throws.
    val storyVerticalCoverDto =
        reader.g(MainSectionQuery.NewListItem.NewListItemFragments.Companion.RESPONSE_FIELDS[0],
        NewStoryVerticalCoverDtoReader)!!
    val fragments = MainSectionQuery.NewListItem.NewListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.NewListItem(__typename, fragments)
  }
}
