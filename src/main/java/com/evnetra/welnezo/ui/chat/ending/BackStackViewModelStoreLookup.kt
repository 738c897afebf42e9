/*
 * Returns the ViewModelStore of a lazily resolved back stack entry, so the entry is only looked up
 * on the first call.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelStore

public class BackStackViewModelStoreLookup(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
