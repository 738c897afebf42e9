/*
 * A shared no-argument action that does nothing when run.
 */
package com.evnetra.welnezo.ui.details.webnovel

import kotlin.jvm.internal.Lambda

internal object ChapterItemClickNoOp : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {

    }
}
