/*
 * Hands a view-model lookup the creation extras of a back-stack entry, resolving that entry only
 * when invoked.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class HiltNavGraphExtrasProducer(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = backStackEntryDelegate.value.defaultViewModelCreationExtras
}
