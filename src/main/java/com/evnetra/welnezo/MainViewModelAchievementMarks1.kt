/*
 * Wraps the view model's achievement-mark use case as a function that maps an achievement id to
 * LiveData, returned as Any.
 */
package com.evnetra.welnezo

import androidx.lifecycle.asLiveData
import app.request2.AchievementMarkUseCase

class MainViewModelAchievementMarks1(
    private val viewModel: MainViewModel
) : Function1<Int, Any> {

    override operator fun invoke(achievementId: Int): Any =
        viewModel.achievementMarkUseCase(AchievementMarkUseCase.AchievementParams(achievementId)).asLiveData()
}
