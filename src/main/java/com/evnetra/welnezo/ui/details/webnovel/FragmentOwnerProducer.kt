package com.evnetra.welnezo.ui.details.webnovel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the fragment itself as the view model store owner.
 */
class FragmentOwnerProducer(
    private val fragment: Fragment,
) : () -> ViewModelStoreOwner {
    /**
     * Fragment scope means view models live and are cleared with this fragment, not with the
     * activity.
     */
    override fun invoke(): ViewModelStoreOwner = fragment
}
