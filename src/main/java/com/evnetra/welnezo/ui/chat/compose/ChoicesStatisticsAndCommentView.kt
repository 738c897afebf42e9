/*
 * Builds a ChatChoiceCommentView from a Context, sized to full parent width and content height.
 * Both of the view's callbacks capture a bitmap through the shared ref at click time, then forward
 * it with data.choiceId. If the ref is empty or the capture yields null, the click does nothing.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.ui.chat.ChatChoiceCommentView
import kotlin.jvm.internal.Ref

internal class ChoicesStatisticsAndCommentView(
    private val captureBitmap: Ref.ObjectRef<(() -> Bitmap?)?>,
    private val onWriteComment: (Int, Bitmap) -> Unit,
    private val data: ChoiceStatistics,
    private val onCommentList: (Int, Bitmap, CommentEntry) -> Unit,
) : (Context) -> ChatChoiceCommentView {
    override fun invoke(context: Context): ChatChoiceCommentView =
        ChatChoiceCommentView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            this.onWriteComment = {
                captureBitmap.element?.invoke()?.let {
                    // The qualified this is needed because the view's own property has the same
                    // name.
                    this@ChoicesStatisticsAndCommentView.onWriteComment(data.choiceId, it)
                }
            }
            this.onCommentList = { entry ->
                captureBitmap.element?.invoke()?.let {
                    this@ChoicesStatisticsAndCommentView.onCommentList(data.choiceId, it, entry)
                }
            }
        }
}
