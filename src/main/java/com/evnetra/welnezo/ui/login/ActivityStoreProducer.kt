package com.evnetra.welnezo.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the [fragment]'s hosting activity.
 */
internal class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is detached; view models land in the activity's store.
        return fragment.requireActivity().viewModelStore
    }
}
