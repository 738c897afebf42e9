/*
 * Returns the given fragment as the view model owner on each call.
 */
package com.evnetra.welnezo.ui.terms

import androidx.fragment.app.Fragment

internal class OwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
