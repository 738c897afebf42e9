/*
 * Forwards to the wrapped FragmentOwnerProducer, so the owner it returns is always that fragment.
 */
package com.evnetra.welnezo.ui.details

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: FragmentOwnerProducer,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
