/*
 * Holds each main-tab section as a non-null list: banners, ranking covers, reading stories and
 * four vertical-cover lists. An empty section is therefore an empty list, never null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto

data class WebNovelMainTabDto(
  val banner: List<BannerDto>,
  val new: List<StoryVerticalCoverDto>,
  val ranking: List<StoryRankingCoverDto>,
  val finished: List<StoryVerticalCoverDto>,
  val adult: List<StoryVerticalCoverDto>,
  val contestWinner: List<StoryVerticalCoverDto>,
  val readingStories: List<HomeReadingStoryCoverDto>,
)
