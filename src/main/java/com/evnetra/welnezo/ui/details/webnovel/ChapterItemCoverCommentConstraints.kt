/*
 * Places the title 16dp after the cover's end and up to the comment icon's start, aligned to the
 * cover's top and bottom, with the width filling that gap. A cover ending at 96dp and an icon
 * starting at 320dp give 320 - 96 - 16 = 208dp.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class ChapterItemCoverCommentConstraints(
    private val cover: ConstrainedLayoutReference,
    private val comment: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(cover.end, 16.dp)
            top.linkTo(cover.top)
            bottom.linkTo(cover.bottom)
            end.linkTo(comment.start)
            width = Dimension.fillToConstraints
        }
    }
}
