/*
 * Main interactive tab content: banners, per-shelf story lists and the user's adult status.
 */
package app.home.model

import com.evnetra.welnezo.usecase.entities.BannerEntity
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

/**
 * Every list is non-null, so an empty shelf is an empty list; ranking holds ranking covers and
 * readingStories holds reading covers, while the other shelves use vertical covers.
 */
data class InteractiveMainTabEntity(
    val banner: List<BannerEntity>,
    val new: List<VerticalStoryCoverEntity>,
    val monthly: List<VerticalStoryCoverEntity>,
    val adult: List<VerticalStoryCoverEntity>,
    val ranking: List<RankingStoryCoverEntity>,
    val original: List<VerticalStoryCoverEntity>,
    val finished: List<VerticalStoryCoverEntity>,
    val readingStories: List<VerticalReadingStoryCoverEntity>,
    val isUserAdult: Boolean
)
