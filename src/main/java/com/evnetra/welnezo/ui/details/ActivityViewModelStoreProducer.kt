/*
 * Returns the view-model store of the fragment's host activity, so view models obtained through it
 * are kept in that activity's store.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
