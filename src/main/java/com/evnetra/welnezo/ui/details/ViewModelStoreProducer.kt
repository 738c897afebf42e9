/*
 * Returns the store of the lazily resolved owner; the first call forces the lazy value, creating
 * the owner if not yet made.
 */
package com.evnetra.welnezo.ui.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
