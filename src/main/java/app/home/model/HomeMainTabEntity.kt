/*
 * Main home tab snapshot: user fields plus one story list per shelf, covering new, monthly,
 * favorite, reading, ranking, adult, original, finished, ageStories and contest-winner lists.
 */
package app.home.model

import com.evnetra.welnezo.usecase.entities.FeaturedStoryEntity
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

/**
 * userName, isAnonymous and birthDay are nullable, while isUserAdult is not, and featuredStory may
 * be null; every shelf list is non-null, so a shelf with nothing to show is an empty list.
 */
data class HomeMainTabEntity(
    val userName: String?,
    val isAnonymous: Boolean?,
    val birthDay: String?,
    val isUserAdult: Boolean,
    val newStories: List<VerticalStoryCoverEntity>,
    val monthlyStories: List<VerticalStoryCoverEntity>,
    val favoriteStories: List<VerticalStoryCoverEntity>,
    val readingStories: List<VerticalReadingStoryCoverEntity>,
    val rankingStories: List<RankingStoryCoverEntity>,
    val adultStories: List<VerticalStoryCoverEntity>,
    val originalStories: List<VerticalStoryCoverEntity>,
    val finishedStories: List<VerticalStoryCoverEntity>,
    val featuredStory: FeaturedStoryEntity?,
    val ageStories: List<SquareStoryCoverEntity>,
    val webNovelContestWinner: List<VerticalStoryCoverEntity>,
)
