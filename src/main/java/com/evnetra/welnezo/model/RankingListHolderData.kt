/*
 * Sealed row types for a ranking list: a direct ad banner, one story, or a row of three stories.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.RankingStoryCover

/**
 * Every subtype here uses this default, so each row's analytics value is the ranking section id
 * followed by SUFFIX_MORE.
 */
sealed class RankingListHolderData(val analyticsSectionParam: String = HomeListSection.Ranking.sectionId + SUFFIX_MORE) {
    companion object {
        const val SUFFIX_MORE = "_더보기"
    }

    data class DirectAdBanner(
        val directAd: DirectAd,
        val adPopcornType: AdPopcornType
    ) : RankingListHolderData()

    data class Story(val rankingStory: RankingStoryCover) : RankingListHolderData()

    data class TripleRowStory(val tripleRow: List<RankingStoryCover>) : RankingListHolderData()
}
