/*
 * Adapts FragmentProducer into a ViewModelStoreOwner supplier; the cast holds since every Fragment
 * implements ViewModelStoreOwner.
 */
package com.evnetra.welnezo.ui.login

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: FragmentProducer) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
