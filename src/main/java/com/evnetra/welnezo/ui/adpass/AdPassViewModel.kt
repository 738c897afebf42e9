/*
 * Fetches skip-ads products on the secondary scheduler and handles the result on the primary one.
 * Each response element is mapped through StoreMapper and the list is published wrapped in
 * Store.ProductSkipAds. A failure is recorded to Crashlytics and published on state as a
 * NormalError wrapped in Event. Each mutable field is paired with a read-only LiveData view of the
 * same instance.
 */
package com.evnetra.welnezo.ui.adpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.ProductUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.mapper2.StoreMapper
import app.welnezo.ending.ErrorState

/**
 * Loads the ad-skip products and exposes them, errors and navigation as LiveData; the load
 * subscription is tied to disposables.
 */
class AdPassViewModel(
    private val schedulerProvider: FlowSource,
    private val skipAdsUseCase: ProductUseCaseImpl,
    private val skipAdsMapper: StoreMapper
): DisposableViewModel() {

    /**
     * Each mutable field and its LiveData view are the same object, so observers of the view see
     * every value set on the field.
     */
    val skipAds = MutableLiveData<Store.ProductSkipAds>()
    val skipAdsData: LiveData<Store.ProductSkipAds> = skipAds
    val navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEventsData: LiveData<Event<NavigationEvent>> = navigationEvents
    val state = MutableLiveData<Event<ErrorState>>()
    val stateData: LiveData<Event<ErrorState>> = state

    /**
     * Repeated calls each add their own subscription to disposables, and a later success replaces
     * the earlier skipAds value.
     */
    fun load() {
        skipAdsUseCase.getProductSkipAds()
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    state.value = Event(ErrorState.NormalError(null))
                },
                onSuccess = { response ->
                    skipAds.value = Store.ProductSkipAds(
                        response.map { skipAdsMapper.toSkipAdsItem(it) }
                    )
                }
            ).addTo(disposables)
    }

}
