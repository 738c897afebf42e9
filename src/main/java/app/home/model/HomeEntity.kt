/*
 * Home screen state: banners, three genre lists, user identity and adult flags, an optional direct
 * ad, and switches for onboarding and the adult tab.
 */
package app.home.model

import com.evnetra.welnezo.usecase.entities.BannerEntity

data class HomeEntity(
    val banner: List<BannerEntity>,
    val genres: List<GenreInfoEntity>,
    val weekGenres: List<GenreInfoEntity>,
    val isAnonymous: Boolean,
    val userName: String?,
    val isUserAdult: Boolean,
    val directAdEntity: DirectAdEntity?,
    val showKoreanOnBoardingStory: Boolean,
    val enableAdultTab: Boolean,
    val sectionGenres: List<GenreInfoEntity>, // 장르별 작품 보기 섹션
)
