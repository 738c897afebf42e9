/*
 * Pins the adult tag to the row's top-right corner, 10dp below the parent top and 16dp inside its
 * end, the same end margin as the comment icon.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ChapterItemTagConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 10.dp)
            end.linkTo(parent.end, 16.dp)
        }
    }
}
