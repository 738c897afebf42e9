/*
 * Picks the factory that builds view models by reading the lazily held owner only when called, so
 * the owner is created on first request.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory, falling back to the fragment's default factory.
 */
class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner without default factory support becomes null here instead of throwing.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        // A null owner or factory falls back to the fragment's own default.
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
