/*
 * Supplies the host activity's view-model store, so view models are shared across that activity's
 * fragments.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
