/*
 * Toolbar back handler that calls Navigator.navigateWithArgs with the fragment's nav controller
 * and null arguments.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.navigation.Navigator
import androidx.navigation.fragment.findNavController

/** Navigates back from details toolbar. */
internal class ToolbarBackAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        Navigator.navigateWithArgs(fragment.findNavController(), null)
    }
}
