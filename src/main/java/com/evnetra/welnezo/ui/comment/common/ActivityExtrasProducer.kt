/*
 * Supplies creation extras from the fragment's host activity, so view models built with them are
 * scoped to that activity.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(
    private val fragment: Fragment
) : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        // extrasProducer is a null val, so the activity's default extras are returned.
        return factoryPromise ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
