/*
 * Arity-2 function object that calls ChapterHeader again with the captured modifier, totalCount
 * and default, forwarding changed with its lowest bit set, so 4 is sent as 5.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composehelpers.ComposeHelpers
import kotlin.jvm.internal.Lambda

internal class ChapterHeaderContent(
    private val modifier: Modifier,
    private val totalCount: Int,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, key1: Int) {
        ChapterHeader(modifier, totalCount, composer, ComposeHelpers.updateChangedFlags(changed or 1), default)
    }
}
