/*
 * Carries a story's summary, first episode details, onboarding popups and boolean flags, with an
 * optional default main character.
 */
package com.evnetra.welnezo.usecase.entities

data class StoryMetaEntity(
    val storyId: Int,
    val storyName: String,
    val storyImageUrl: String,
    val firstEpisodeId: Int,
    val firstEpisodeTitle: String,
    val onBoardingPopupList: List<OnBoardingPopupListEntity>,
    val firstEpisodeFree: Boolean,
    val freeTimeLeap: Boolean,
    val defaultMainChr: DefaultMainChr?,
    val willUseCoin: Boolean,
) {
    /**
     * Only the first name is required; the last name and profile image may be null.
     */
    data class DefaultMainChr(
        val firstName: String,
        val lastName: String?,
        val profileImage: String?,
    )
}
