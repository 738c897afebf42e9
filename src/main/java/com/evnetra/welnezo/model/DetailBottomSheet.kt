package com.evnetra.welnezo.model

/**
 * Sealed, so a when over these sheets can be exhaustive without an else branch.
 */
sealed class DetailBottomSheet {
    data class Purchase(
        val storyImageUrl: String?,
        val episode: Episode,
    ): DetailBottomSheet()

    data class PurchaseAll(
        val story: StoryDetails,
        val episodes: List<Episode>,
    ): DetailBottomSheet()

    data class Option(
        val episode: Episode,
    ): DetailBottomSheet()

    data class Restart(
        val storyImageUrl: String?,
        val episode: Episode,
        val isRestartAll: Boolean,
    ): DetailBottomSheet()

    data class FreeTimeLeap(
        val storyImageUrl: String?,
        val episode: Episode,
    ): DetailBottomSheet()

    data class StartFreeTimeLeap(
        val storyImageUrl: String?,
        val episode: Episode,
    ): DetailBottomSheet()

    /**
     * Carries no data, so one shared instance serves.
     */
    object Dismiss: DetailBottomSheet()
}
