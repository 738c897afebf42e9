/*
 * Supplies the ViewModelStore of a lazily resolved owner; the owner must be a ViewModelStoreOwner
 * or the cast throws.
 */
package com.evnetra.welnezo.ui.login

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(private val owner: Lazy<Any>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
