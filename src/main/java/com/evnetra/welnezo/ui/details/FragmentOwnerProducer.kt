/*
 * Names the fragment itself as the view-model store owner, so view models obtained through it are
 * scoped to the fragment.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
