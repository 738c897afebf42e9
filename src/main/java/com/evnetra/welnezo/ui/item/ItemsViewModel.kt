/*
 * Loads the items of one story chapter and publishes them through the LiveData of
 * ItemsBaseViewModel. load raises the loading flag and runs the use case on the secondary
 * scheduler, then handles its results on the primary one. Each emitted list becomes a loaded list
 * state; an error is reported to Crashlytics and becomes a FinishError state.
 */
package com.evnetra.welnezo.ui.item

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.usecase.impl.StoryObservableUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.GetItemsUseCase
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryListState

class ItemsViewModel @Inject constructor(
    private val schedulerProvider: FlowSource,
    useCase: StoryObservableUseCaseImpl,
) : ItemsBaseViewModel() {

    /**
     * The injected implementation is held through the GetItemsUseCase type, whose Params and
     * invoke are the only members used.
     */
    private val useCase: GetItemsUseCase = useCase

    fun load(storyId: Int, chapterId: Int) {
        // Set before subscribing; doFinally clears it on completion, on error or on disposal, so
        // the indicator never stays on. Each call adds a separate subscription.
        loadingEvents.value = Event(true)
        val params = GetItemsUseCase.Params(storyId, chapterId)
        useCase.invoke(params)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { loadingEvents.value = Event(false) }
            .subscribeBy(
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    stateLiveData.value = Event(ErrorState.FinishError())
                },
                onNext = { list ->
                    itemsLiveData.value = StoryListState.StoryListLoaded(
                        list.map {
                            // Copies itemRawName from the entity's own raw name, unlike
                            // StoryItemMapper, which fills it from itemName.
                            StoryItem(
                                itemName = it.itemName,
                                itemImageUrl = it.itemImageUrl,
                                itemCount = it.itemCount,
                                itemDescription = it.itemDescription,
                                itemRawName = it.itemRawName
                            )
                        }
                    )
                }
            ).addTo(disposables)
    }
}
