/*
 * Default comment-list callback for the statistics dialog; it accepts an id, a bitmap and a
 * comment entry and ignores them.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.graphics.Bitmap
import com.evnetra.welnezo.model.CommentEntry

internal object StatisticsDialogCommentListNoOp : (Int, Bitmap, CommentEntry) -> Unit {
    override fun invoke(
        id: Int,
        bitmap: Bitmap,
        entry: CommentEntry,
    ) {
        // 기본값: 아무 동작 없음
    }
}
