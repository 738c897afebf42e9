/*
 * Builds one MainSectionQuery.RankingListItem from a j_2. Unlike the other sections, it reads a
 * StoryRankingCoverDto fragment instead of a vertical cover, and wraps it in
 * RankingListItemFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object RankingListItemMapper: (j_2) -> MainSectionQuery.RankingListItem {
  override fun invoke(reader: j_2): MainSectionQuery.RankingListItem {
    val __typename = reader.h(MainSectionQuery.RankingListItem.Companion.RESPONSE_FIELDS[0])!!
    // The index comes from RankingListItemFragments' RESPONSE_FIELDS; a null cover throws.
    val storyRankingCoverDto =
        reader.g(MainSectionQuery.RankingListItem.RankingListItemFragments.Companion.RESPONSE_FIELDS[0],
        StoryRankingCoverDtoReader)!!
    val fragments =
        MainSectionQuery.RankingListItem.RankingListItemFragments(storyRankingCoverDto)
    return MainSectionQuery.RankingListItem(__typename, fragments)
  }
}
