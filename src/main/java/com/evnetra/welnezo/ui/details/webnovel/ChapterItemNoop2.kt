package com.evnetra.welnezo.ui.details.webnovel

import kotlin.jvm.internal.Lambda

/**
 * Separate empty action with the same no-op behaviour as ChapterItemNoop1.
 */
internal object ChapterItemNoop2 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {

    }
}
