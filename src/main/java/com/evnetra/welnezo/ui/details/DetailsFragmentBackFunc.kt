package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment

// Reference to DetailsFragment.backNavigation: navigates back from the details screen.
class DetailsFragmentBackFunc(private val receiver: DetailsFragment) : () -> Unit {
    /**
     * The nav controller is looked up from the fragment each time the action runs, not once when
     * it is built.
     */
    override fun invoke() {
        Navigator.navigateWithArgs(NavHostFragment.findNavController(receiver), null)
    }
}
