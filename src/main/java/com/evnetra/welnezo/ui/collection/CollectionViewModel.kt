package com.evnetra.welnezo.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.CollectionStory
import com.evnetra.welnezo.usecase.impl.ApiDataUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ListingUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.AchievementUseCase
import app.request2.StoryIdParams
import event.Event2
import app.welnezo.ending.ErrorState

class CollectionViewModel(
    private val schedulerProvider: FlowSource,
    collectionUseCase: ListingUseCaseImpl,
    achievementUseCase: ApiDataUseCaseImpl,
) : DisposableViewModel() {
    /**
     * The achievement handlers read this when a result arrives, not when the request starts, so
     * changing it mid-request tags the result with the new page.
     */
    var pageIndex = 0

    val collectionUseCase: StoryIdParams = collectionUseCase

    val achievementUseCase: AchievementUseCase = achievementUseCase

    val storyLiveData = MutableLiveData<CollectionStory>()

    val story: LiveData<CollectionStory>
        get() = storyLiveData

    /**
     * Holds the page index, the total achievement count and the page type, with index and type
     * copied from this model when the result arrives.
     */
    val achievementCountLiveData = MutableLiveData<Triple<Int, Int, CollectionPageType>>()

    val achievementCount: LiveData<Triple<Int, Int, CollectionPageType>>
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
     * Like pageIndex, copied into each achievement-count result when it arrives.
     */
    var pageType = CollectionPageType.DEFAULT
}
