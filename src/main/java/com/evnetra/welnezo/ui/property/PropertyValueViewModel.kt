/*
 * Fetches property values for an id and value through the use case, maps them to Property items
 * and publishes them as PropertyListState. The fetch is subscribed on secondaryFlow, and results
 * are observed on primaryFlow, where the LiveData setValue calls happen. The subscription is added
 * to disposables, so it is released along with the view model.
 */
package com.evnetra.welnezo.ui.property

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.usecase.impl.CommentPageUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.StoryChapterRequests
import event.Event2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.welnezo.ending.ErrorState
import app.welnezo.ending.PropertyListState

class PropertyValueViewModel (
    val schedulerProvider: FlowSource,
    useCase: CommentPageUseCaseImpl
):PropertyValueStateViewModel(){

    /**
     * Held as the StoryChapterRequests type; load only uses invoke with a Param.
     */
    val useCase: StoryChapterRequests = useCase

    fun load(propId:Int,propValue:Int,defaultList:List<Property>?) {
        useCase.invoke(StoryChapterRequests.Param(propId, propValue))
            .map { PropertiesEntityMapper.apply(it) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { loadingEvents.setValue(Event2(false)) }
            .subscribeBy(
                onNext = {
                    propertiesState.setValue(PropertyListState.PropertyListLoaded(it))
                },
                onError = { throwable ->
                    if(throwable is WelneZoException.NoPlayedInfo){
                        // Nothing played yet: show the default properties with their values reset to zero
                        val properties = defaultList?.map {
                            (it as Property.Item).copy(currentValue = 0)
                        }?:emptyList()
                        // Example: defaults [A(currentValue=7), B(currentValue=3)] become [A(0),
                        // B(0)]. A null defaultList yields an empty loaded list rather than an
                        // error. Every default must be a Property.Item, or the cast throws.
                        propertiesState.setValue(PropertyListState.PropertyListLoaded(properties))
                    }else{
                        // Any other failure is recorded to Crashlytics and logged, and then the
                        // screen receives a FinishError.
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        timber.log.Timber.e(throwable)
                        errorState.setValue(Event2(ErrorState.FinishError()))
                    }
                }
            )
            .addTo(disposables)
    }
}
