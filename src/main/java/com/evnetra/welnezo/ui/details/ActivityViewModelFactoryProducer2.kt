/*
 * Looks up the default view-model factory of the fragment's activity at call time; calling it
 * before attachment throws.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class ActivityViewModelFactoryProducer2(
    private val fragment: Fragment,
) : Function0<Factory> {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
