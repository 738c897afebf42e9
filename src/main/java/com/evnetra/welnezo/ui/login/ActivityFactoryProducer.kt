/*
 * Supplies the default view-model factory of the activity hosting the fragment; calling it before
 * the fragment is attached throws.
 */
package com.evnetra.welnezo.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
