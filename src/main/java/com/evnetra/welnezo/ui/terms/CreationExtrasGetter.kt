/*
 * Produces view model creation extras by resolving the lazy owner on first call and using its
 * default extras when it supplies them, otherwise falling back to CreationExtras.Empty.
 */
package com.evnetra.welnezo.ui.terms

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> Any {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke() = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
