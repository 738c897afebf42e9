/*
 * Places the chapter cover 16dp from the parent start, linked to parent top and bottom with 10dp
 * each, so a fixed-height cover is centered vertically.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ChapterItemConstraintsWithOffset : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 16.dp)
            top.linkTo(parent.top, 10.dp)
            bottom.linkTo(parent.bottom, 10.dp)
        }
    }
}
