/*
 * Default write-comment callback for the statistics dialog; it ignores the id and the bitmap.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.graphics.Bitmap

internal object StatisticsDialogWriteCommentNoOp : (Int, Bitmap) -> Unit {
    override fun invoke(id: Int, bitmap: Bitmap) {
        // 기본값: 아무 동작 없음
    }
}
