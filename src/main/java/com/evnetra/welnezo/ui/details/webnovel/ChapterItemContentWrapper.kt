/*
 * Arity-2 function object that calls ChapterItem again with the captured chapter model, both click
 * callbacks and default. It forwards changed with its lowest bit set by updateChangedFlags, so 0
 * becomes 1 and 6 becomes 7.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composer
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import composehelpers.ComposeHelpers
import kotlin.jvm.internal.Lambda

internal class ChapterItemContentWrapper(
    private val model: WebNovelChapter,
    private val onClickChapter: () -> Unit,
    private val onClickComments: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, key1: Int) {
        ChapterItem(
            model,
            onClickChapter,
            onClickComments,
            composer,
            ComposeHelpers.updateChangedFlags(changed or 1),
            default
        )
    }
}
