/*
 * Zero-argument wrapper whose invoke calls the captured onClickChapter once per call.
 */
package com.evnetra.welnezo.ui.details.webnovel

import kotlin.jvm.internal.Lambda

internal class ChapterItemClickChapter(private val onClickChapter: () -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClickChapter.invoke()
    }
}
