/*
 * Supplies the host activity's view-model store on demand; requireActivity fails if the fragment
 * has no activity yet.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer2(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
