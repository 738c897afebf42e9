package app.home.model

import com.evnetra.welnezo.usecase.entities.BannerEntity
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

/**
 * The web-novel main tab's sections with the user fields they depend on.
 */
data class WebNovelMainTabEntity(
    val name: String?,
    val isAnonymous: Boolean,
    val isCertifiedAdult: Boolean,
    val isBirthdateRegistered: Boolean,
    val banners: List<BannerEntity>,
    val newCovers: List<VerticalStoryCoverEntity>,
    val rankingCovers: List<RankingStoryCoverEntity>,
    val adultCovers: List<VerticalStoryCoverEntity>,
    val finishedCovers: List<VerticalStoryCoverEntity>,
    val contestWinnerCovers: List<VerticalStoryCoverEntity>,
    val readingStories: List<VerticalReadingStoryCoverEntity>,
)
