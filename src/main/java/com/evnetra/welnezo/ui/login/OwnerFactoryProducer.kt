/*
 * Supplies the lazily resolved owner's default view-model factory, or the fragment's own when the
 * owner offers none; an owner that is not a ViewModelStoreOwner makes the cast throw.
 */
package com.evnetra.welnezo.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryProducer(private val fragment: Fragment,private val owner: Lazy<Any>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
