/*
 * A five-argument story click handler that ignores its arguments and does nothing.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.types.PlayType

internal object WeekdayTabListStoryClickNoOp : Function5<Int, PlayType, Int, String, String, Unit> {
    override fun invoke(p1: Int, p2: PlayType, p3: Int, p4: String, p5: String) {
    }
}
