/*
 * Returns the view model store of the lazily resolved owner.
 */
package com.evnetra.welnezo.ui.terms

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
