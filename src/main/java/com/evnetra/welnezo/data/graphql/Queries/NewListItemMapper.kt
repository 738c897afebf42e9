package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object NewListItemMapper: (ResponseReader) -> MainSectionQuery.NewListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.NewListItem {
    val __typename = reader.readString(MainSectionQuery.NewListItem.Companion.RESPONSE_FIELDS[0])!!
    // The fragment index comes from NewListItemFragments' RESPONSE_FIELDS. A null cover throws
    // through !! instead of being skipped.
    val storyVerticalCoverDto =
        reader.readFragment(MainSectionQuery.NewListItem.NewListItemFragments.Companion.RESPONSE_FIELDS[0],
        NewStoryVerticalCoverDtoReader)!!
    val fragments = MainSectionQuery.NewListItem.NewListItemFragments(storyVerticalCoverDto)
    return MainSectionQuery.NewListItem(__typename, fragments)
  }
}
