/*
 * Returns the host activity's default view-model creation extras, unless an extras function is
 * set.
 */
package com.evnetra.welnezo.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer(
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached to an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
