package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds a ContestWinnerListItem. The type name and the cover fragment are both required; a null
 * from either throws through !!.
 */
object ContestWinnerListItemMapper: (ResponseReader) -> MainSectionQuery.ContestWinnerListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.ContestWinnerListItem {
    val __typename =
        reader.readString(MainSectionQuery.ContestWinnerListItem.Companion.RESPONSE_FIELDS[0])!!
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.ContestWinnerListItem.ContestWinnerListItemFragments.Companion.RESPONSE_FIELDS[0],
        ContestWinnerStoryVerticalCoverDtoReader)!!
    val fragments =
        MainSectionQuery.ContestWinnerListItem.ContestWinnerListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.ContestWinnerListItem(__typename, fragments)
  }
}
