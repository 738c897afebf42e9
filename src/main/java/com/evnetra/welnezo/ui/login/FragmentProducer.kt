package com.evnetra.welnezo.ui.login

import androidx.fragment.app.Fragment

/**
 * Supplies the [fragment] itself as the owner of its view models.
 */
internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        // Returns the same instance on every call, so view models stay scoped to this fragment.
        return fragment
    }
}
