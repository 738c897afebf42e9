/*
 * Returns the host activity's default view-model factory, looked up only when invoked, so the
 * fragment must be attached by then.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : Function0<Factory> {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
