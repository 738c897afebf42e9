/*
 * Runs the startup checks. On any launch after the first, it only fetches the app notice and
 * returns. On the first launch, it marks the launch complete, then may update push settings and
 * may collect onboarding stories into the banner handler.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.model.User
import kotlinx.coroutines.flow.collect

class MainViewModelCheckStartAppInfo(
    val viewModel: MainViewModel
) {
    suspend fun invoke() {

        if (!viewModel.appPreferences.isFirstLaunch()) {
            viewModel.getAppNotice()
            return
        }
        viewModel.appPreferences.completeFirstLaunch()

        if (viewModel.notificationManager.areNotificationsEnabled()) {
            // Turns on general push and every detail flag. Night and marketing flags stay on only
            // if the current user already has them true, and a null user gives false.
            viewModel.updatePushInfo(
                User.Push(
                    true,
                    viewModel.user.value?.push?.nightPushEnabled == true,
                    viewModel.user.value?.push?.marketingPushEnabled == true,
                    User.Push.PushDetail(
                        true, true, true, true, true
                    )
                )
            )
        }
        if (viewModel.onBoardingRepository.dataSource.isOnBoardingStoryEnabled()
            && !viewModel.appPreferences.isOnBoardingStoryShown()
        ) {
            // Collects the onboarding stories and starts the onboarding flow with them
            viewModel.onBoardingStoryUseCase(Unit).collect {
                MainViewModelCheckStartAppInfoBanners(viewModel).invoke(it)
            }
        }
    }
}
