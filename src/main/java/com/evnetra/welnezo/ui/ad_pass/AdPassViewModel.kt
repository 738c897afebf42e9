/*
 * Holds the LiveData that AdPassDialog observes: the skip-ads product list, navigation events and
 * product-update events. The dialog reads all three and reacts as each one is set. Only
 * schedulerProvider is kept as a property, while the two repositories are plain constructor
 * parameters.
 */
package com.evnetra.welnezo.ui.ad_pass

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event
import iap.IapRepository
import product.ProductsUpdate
import repository.ProductMetaRepository
import util.SchedulerProvider

class AdPassViewModel(
    private val schedulerProvider: SchedulerProvider,
    productMetaRepository: ProductMetaRepository,
    iapRepository: IapRepository,
): BaseViewModel() {
    val skipAdsProducts = MutableLiveData<Store.ProductSkipAds>()

    private val _navigation = MutableLiveData<Event<NavigationEvent>>()
    /**
     * Exposes the same instance as _navigation under its mutable type, so callers holding
     * navigation can also post to it.
     */
    val navigation: MutableLiveData<Event<NavigationEvent>> = _navigation

    val productsUpdated = MutableLiveData<Event<ProductsUpdate>>()
}
