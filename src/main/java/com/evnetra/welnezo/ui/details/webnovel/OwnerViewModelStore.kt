package com.evnetra.welnezo.ui.details.webnovel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading the lazy value resolves the owner on first use and reuses it afterward.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
