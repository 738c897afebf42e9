package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object RankingListItemMapper: (ResponseReader) -> MainSectionQuery.RankingListItem {
  override fun invoke(reader: ResponseReader): MainSectionQuery.RankingListItem {
    val __typename = reader.readString(MainSectionQuery.RankingListItem.Companion.RESPONSE_FIELDS[0])!!
    // Reads a StoryRankingCoverDto, not the vertical cover the other list items use. A null throws
    // through !!.
    val storyRankingCoverDto =
        reader.readFragment(MainSectionQuery.RankingListItem.RankingListItemFragments.Companion.RESPONSE_FIELDS[0],
        StoryRankingCoverDtoReader)!!
    val fragments =
        MainSectionQuery.RankingListItem.RankingListItemFragments(storyRankingCoverDto)
    return MainSectionQuery.RankingListItem(__typename, fragments)
  }
}
