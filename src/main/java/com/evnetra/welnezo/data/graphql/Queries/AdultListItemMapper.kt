package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds an AdultListItem; a null type name or cover fragment hits !! and fails the whole item.
 */
object AdultListItemMapper: (ResponseReader) -> MainSectionQuery.AdultListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.AdultListItem {
    val __typename = reader.readString(MainSectionQuery.AdultListItem.Companion.RESPONSE_FIELDS[0])!!
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.AdultListItem.AdultListItemFragments.Companion.RESPONSE_FIELDS[0],
        AdultStoryVerticalCoverDtoReader)!!
    val fragments = MainSectionQuery.AdultListItem.AdultListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.AdultListItem(__typename, fragments)
  }
}
