/*
 * Constraint block for the comment icon: linking both top and bottom to the parent centers it
 * vertically, and its end sits 16dp inside the parent's end.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ChapterItemCommentConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 16.dp)
        }
    }
}
