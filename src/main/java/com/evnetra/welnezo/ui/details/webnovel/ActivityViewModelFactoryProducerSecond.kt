/*
 * Acts as a function that a view model lookup can call to get the host activity's default factory.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default view model factory.
 */
class ActivityViewModelFactoryProducerSecond(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Throws if the fragment has no activity yet.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
