/*
 * Semantics block that passes the receiver, the first entry of n_2.a and the captured Measurer to
 * n_2.b.a. Every call writes the same measurer instance.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.n_2
import kotlin.jvm.internal.Lambda

class ChapterItemSemanticsLambda(
    private val measurer: Measurer
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Stores the measurer as a delegated semantics property
        n_2.b.a(semantics, n_2.a[0], measurer)
    }
}
