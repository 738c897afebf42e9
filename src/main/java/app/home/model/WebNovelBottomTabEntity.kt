package app.home.model

/**
 * The web-novel bottom tab. The challenge (adult) tab shows when showChallengeTab is set, and
 * comes before the genre tabs for a certified adult (challengeTabFirst).
 */
data class WebNovelBottomTabEntity(
    val genres: List<GenreInfoEntity>,
    val directAd: DirectAdEntity?,
    val challengeTabFirst: Boolean,
    val showChallengeTab: Boolean,
    val subGenres: List<GenreInfoEntity>
)
