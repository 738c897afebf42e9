/*
 * Loads one story's achievements and exposes the result, unlock events and errors as read-only
 * LiveData. load() runs the use case on the secondary scheduler and delivers on the primary one.
 * Results go to AchievementLoadSuccessHandler and failures to AchievementLoadErrorHandler, which
 * write straight into the mutable fields here. Each subscription is added to disposables.
 */
package com.evnetra.welnezo.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Achievements
import com.evnetra.welnezo.usecase.impl.ApiDataUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event2
import app.welnezo.ending.ErrorState
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class AchievementViewModel(
    private val schedulerProvider: FlowSource,
    achievementUseCase: ApiDataUseCaseImpl,
) : DisposableViewModel() {

    /**
     * Loads the story's achievements for load().
     */
    val achievementUseCase: ApiDataUseCaseImpl = achievementUseCase

    init {
        // created and immediately discarded
        MutableLiveData<Any?>()
    }

    /**
     * Public and mutable so the handlers can set it; the first value is the total achievement
     * number, and the second is null when the server reports no item.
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

    /**
     * Each call adds another subscription; earlier ones stay in disposables and are not cancelled
     * here.
     */
    fun load(storyId: Int) {
        achievementUseCase.execute(storyId)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = AchievementLoadErrorHandler(this), onNext = AchievementLoadSuccessHandler(this))
            .addTo(disposables)
    }
}
