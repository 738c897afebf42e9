package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.navigation.Navigator
import util.CommonUtils2

// Reference to DetailsFragment.backNavigation: navigates back from the details screen.
class DetailsFragmentBackFunc(private val receiver: DetailsFragment) : () -> Unit {
    /**
     * The nav controller is looked up from the fragment each time the action runs, not once when
     * it is built.
     */
    override fun invoke() {
        Navigator.navigateUp(CommonUtils2.findNavController(receiver), null)
    }
}
