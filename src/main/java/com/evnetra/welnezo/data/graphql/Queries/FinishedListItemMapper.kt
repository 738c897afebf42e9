package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object FinishedListItemMapper: (ResponseReader) -> MainSectionQuery.FinishedListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.FinishedListItem {
    val __typename =
        reader.readString(MainSectionQuery.FinishedListItem.Companion.RESPONSE_FIELDS[0])!!
    // The fragment field index comes from FinishedListItemFragments, not FinishedListItem. A null
    // fragment throws through !!.
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.FinishedListItem.FinishedListItemFragments.Companion.RESPONSE_FIELDS[0],
        FinishedStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.FinishedListItem.FinishedListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.FinishedListItem(__typename, fragments)
  }
}
