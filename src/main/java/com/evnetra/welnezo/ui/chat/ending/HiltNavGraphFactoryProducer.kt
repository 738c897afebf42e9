/*
 * Builds a Hilt view-model factory for the fragment's activity, with a back-stack entry's default
 * factory as the fallback.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class HiltNavGraphFactoryProducer(
    private val fragment: Fragment,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    /**
     * requireActivity throws while the fragment has no activity, so invoke only once it is
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory = HiltViewModelFactory(
        fragment.requireActivity(),
        backStackEntryDelegate.value.defaultViewModelProviderFactory
    )
}
