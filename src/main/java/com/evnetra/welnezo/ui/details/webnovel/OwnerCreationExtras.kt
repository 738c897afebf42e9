package com.evnetra.welnezo.ui.details.webnovel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default creation extras, or empty extras if the owner has no defaults.
 */
class OwnerCreationExtras(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // A supplied producer takes precedence over the owner's defaults.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        // Owners that lack default factory support get CreationExtras.Empty instead of failing.
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
