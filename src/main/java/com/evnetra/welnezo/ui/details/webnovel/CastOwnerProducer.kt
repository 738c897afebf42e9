package com.evnetra.welnezo.ui.details.webnovel

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner from the wrapped producer.
 */
class CastOwnerProducer(
    private val ownerProducer: FragmentOwnerProducer,
) : () -> ViewModelStoreOwner {
    /**
     * Delegates each call, so the owner is whatever FragmentOwnerProducer returns.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
