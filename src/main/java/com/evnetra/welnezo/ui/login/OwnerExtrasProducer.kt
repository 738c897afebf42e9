/*
 * Supplies creation extras from a lazily resolved owner: its default extras when it offers a
 * default factory, otherwise empty extras.
 */
package com.evnetra.welnezo.ui.login

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasProducer(
    private val owner: Lazy<Any>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // A value that is not a ViewModelStoreOwner makes the cast throw.
        return extrasProducer?.invoke() ?: ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
