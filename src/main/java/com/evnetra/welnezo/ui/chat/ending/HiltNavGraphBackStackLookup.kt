/*
 * Finds the nav_chat graph's back stack entry through the fragment's NavController on each call.
 * getBackStackEntry throws if that graph is not on the back stack.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.evnetra.welnezo.R

public class HiltNavGraphBackStackLookup(
    private val fragment: Fragment
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        val navGraphId = R.id.nav_chat
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
