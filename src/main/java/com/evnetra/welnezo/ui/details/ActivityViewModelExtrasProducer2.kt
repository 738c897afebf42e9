/*
 * Yields the creation extras of the activity hosting the fragment, preferring a supplied extras
 * function when one exists.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer2(
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        // Must run only while the fragment has an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
