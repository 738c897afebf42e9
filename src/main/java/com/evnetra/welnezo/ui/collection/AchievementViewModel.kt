package com.evnetra.welnezo.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Achievements
import com.evnetra.welnezo.usecase.impl.ApiDataUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.AchievementUseCase
import event.Event2
import app.welnezo.ending.ErrorState

class AchievementViewModel(
    private val schedulerProvider: FlowSource,
    achievementUseCase: ApiDataUseCaseImpl,
) : DisposableViewModel() {

    /**
     * Held through the AchievementUseCase interface, so callers see only that type and not the
     * concrete class passed in.
     */
    val achievementUseCase: AchievementUseCase = achievementUseCase

    init {
        // created and immediately discarded
        MutableLiveData<Any?>()
    }

    /**
     * Public so the load handlers can post to it. First is the total number of achievements;
     * second is null when none were found.
     */
    val achievementsLiveData = MutableLiveData<Pair<Int, Achievements?>>()

    val achievements: LiveData<Pair<Int, Achievements?>>
        get() = achievementsLiveData

    val unlockEvent = MutableLiveData<Event2<Achievement.Unlock>>()

    val unlockEvents: LiveData<Event2<Achievement.Unlock>>
        get() = unlockEvent

    val errorEvent = MutableLiveData<Event2<ErrorState>>()

    val errors: LiveData<Event2<ErrorState>>
        get() = errorEvent
}
