/*
 * Constraint block that stretches its element over the whole parent: all four edges link to the
 * parent, and fillToConstraints makes width and height span those links. ChapterItemContent uses
 * it for the reading overlay.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object ChapterItemConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
