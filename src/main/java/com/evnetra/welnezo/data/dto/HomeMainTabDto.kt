/*
 * Aggregates the home tab's story sections into one value. Most sections are lists of vertical
 * covers, while ranking, square and reading-history entries fill three others, and featuredStory
 * is the only nullable field.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StorySquareCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto

data class HomeMainTabDto(
    val newStories: List<StoryVerticalCoverDto>,
    val monthlyStories: List<StoryVerticalCoverDto>,
    val readingStories: List<HomeReadingStoryCoverDto>,
    val favoriteStories: List<StoryVerticalCoverDto>,
    val rankingStories: List<StoryRankingCoverDto>,
    val adultStories: List<StoryVerticalCoverDto>,
    val finishedStories: List<StoryVerticalCoverDto>,
    val originalStories: List<StoryVerticalCoverDto>,
    val featuredStory: FeaturedStoryDto?,
    val ageStories: List<StorySquareCoverDto>,
    val webNovelContestWinner: List<StoryVerticalCoverDto>,
)
