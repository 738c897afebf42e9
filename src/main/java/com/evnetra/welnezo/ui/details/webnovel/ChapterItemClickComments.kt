/*
 * Forwards each invoke to onClickComments; ChapterItemContent uses it as the comment icon's click
 * action.
 */
package com.evnetra.welnezo.ui.details.webnovel

import kotlin.jvm.internal.Lambda

internal class ChapterItemClickComments(private val onClickComments: () -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClickComments.invoke()
    }
}
