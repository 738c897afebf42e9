/*
 * Bundles eight non-null lists into one value: banners, five lists of vertical story covers,
 * ranking covers and reading-story covers. An empty section must be passed as an empty list.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto

data class InteractiveMainTabDto(
    val banner: List<BannerDto>,
    val new: List<StoryVerticalCoverDto>,
    val monthly: List<StoryVerticalCoverDto>,
    val ranking: List<StoryRankingCoverDto>,
    val adult: List<StoryVerticalCoverDto>,
    val original: List<StoryVerticalCoverDto>,
    val finished: List<StoryVerticalCoverDto>,
    val readingStories: List<HomeReadingStoryCoverDto>,
)
