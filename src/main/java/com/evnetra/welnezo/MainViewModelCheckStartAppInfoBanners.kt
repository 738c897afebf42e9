/*
 * Maps onboarding stories to (storyId, playType) pairs and hands them to the view model, with a
 * flag that requires both Korean country and Korean language.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.usecase.entities.BannerEntity

internal class MainViewModelCheckStartAppInfoBanners(
    private val viewModel: MainViewModel
) {

    suspend fun invoke(it: List<BannerEntity.StoryInfo>) {

        val isKoreaUser = viewModel.user.value?.isCountryKorean() == true &&
                viewModel.user.value?.isLanguageKorean() == true
        val prefIds = it.map { it.storyId to it.playType }
        viewModel.procOnBoardingStory(isKoreaUser, prefIds)
    }
}
