package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object OriginalListItemMapper: (ResponseReader) -> MainSectionQuery.OriginalListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.OriginalListItem {
    val __typename =
        reader.readString(MainSectionQuery.OriginalListItem.Companion.RESPONSE_FIELDS[0])!!
    // The fragment index comes from OriginalListItemFragments, not OriginalListItem. A null
    // vertical cover throws, so every item carries one.
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.OriginalListItem.OriginalListItemFragments.Companion.RESPONSE_FIELDS[0],
        OriginalStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.OriginalListItem.OriginalListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.OriginalListItem(__typename, fragments)
  }
}
