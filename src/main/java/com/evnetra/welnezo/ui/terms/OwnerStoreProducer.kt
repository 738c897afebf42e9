/*
 * Exposes the fragment from OwnerProducer as a ViewModelStoreOwner, which Fragment implements.
 */
package com.evnetra.welnezo.ui.terms

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(private val ownerProducer: OwnerProducer) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
