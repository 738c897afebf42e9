/*
 * Backs a collection screen for one story. loadEndingCollection fetches the story's ending
 * collection and loadAchievements fetches its achievement total. Each runs on the secondary
 * scheduler and delivers on the primary one to the handler classes, which write into this view
 * model's public mutable LiveData. The screen observes the read-only views and triggers actions
 * such as opening story details and sharing. The achievement handlers read pageIndex and pageType
 * when a result arrives, so the values held at that moment tag the published Triple.
 */
package com.evnetra.welnezo.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.CollectionStory
import com.evnetra.welnezo.usecase.impl.ApiDataUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ListingUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.StoryIdParams
import event.Event2
import app.welnezo.ending.ErrorState
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class CollectionViewModel(
    private val schedulerProvider: FlowSource,
    collectionUseCase: ListingUseCaseImpl,
    achievementUseCase: ApiDataUseCaseImpl,
) : DisposableViewModel() {
    /**
     * Set by loadAchievements to the story id it was given; the achievement handlers copy it into
     * the first value of the published Triple.
     */
    var pageIndex = 0

    val collectionUseCase: StoryIdParams = collectionUseCase

    val achievementUseCase: ApiDataUseCaseImpl = achievementUseCase

    val storyLiveData = MutableLiveData<CollectionStory>()

    val collectionStory: LiveData<CollectionStory>
        get() = storyLiveData

    /**
     * Holds page index, total achievement count and page type, in that order; a missing server
     * item yields a count of 0.
     */
    val achievementCountLiveData = MutableLiveData<Triple<Int, Int, CollectionPageType>>()

    val pages: LiveData<Triple<Int, Int, CollectionPageType>>
        get() = achievementCountLiveData

    // 스토리 컬렉션 로딩 에러
    val errorEvent = MutableLiveData<Event2<ErrorState>>()

    val errors: LiveData<Event2<ErrorState>>
        get() = errorEvent

    private val achievementCountEvent = MutableLiveData<Event2<Int>>()

    val achievementCountEvents: LiveData<Event2<Int>>
        get() = achievementCountEvent

    private val messageEvent = MutableLiveData<Event2<String>>()

    val messages: LiveData<Event2<String>>
        get() = messageEvent


    /**
     * Changed only through setPageType; a result that arrives after a change carries the new type.
     */
    var pageType = CollectionPageType.DEFAULT
        private set

    /**
     * The story shown, set when its ending collection loads; the title opens its details.
     */
    var storyId = 0

    private val openDetailsEvent = MutableLiveData<Event2<Int>>()

    val openDetails: LiveData<Event2<Int>>
        get() = openDetailsEvent

    /**
     * The screen posts the story id to share here, and shareLink hands it back to be sent.
     */
    val shareRequest = MutableLiveData<Event2<String>>()

    val shareLink: LiveData<Event2<String>>
        get() = shareRequest

    /**
     * Emits the id stored by the last loadEndingCollection call, or 0 if none has run.
     */
    fun openStoryDetails() {
        openDetailsEvent.value = Event2(storyId)
    }

    fun setPageType(type: CollectionPageType) {
        pageType = type
    }

    fun loadEndingCollection(storyId: Int) {
        // Stored before the request starts, so openStoryDetails uses this id even if the load
        // fails.
        this.storyId = storyId
        collectionUseCase.execute(StoryIdParams.Param(storyId))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = CollectionEndingErrorHandler(this), onNext = CollectionEndingSuccessHandler(this))
            .addTo(disposables)
    }

    fun loadAchievements(storyId: Int) {
        pageIndex = storyId
        achievementUseCase.execute(storyId)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = CollectionAchievementsErrorHandler(this), onNext = CollectionAchievementsSuccessHandler(this))
            .addTo(disposables)
    }
}
