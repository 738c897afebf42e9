package com.evnetra.welnezo.ui.details.webnovel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's view model store.
 */
class ActivityViewModelStoreProducerSecond(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Resolves the activity's store at call time, and throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
