package com.evnetra.welnezo.ui.details.webnovel

import kotlin.jvm.internal.Lambda

/**
 * Separate empty action with the same no-op behaviour as ChapterItemClickNoOp.
 */
internal object ChapterItemLongClickNoOp : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {

    }
}
