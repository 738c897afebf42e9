/*
 * Dialog callback that passes its entity to the view model's onReply, then dismisses the dialog; a
 * null dialog skips only the dismissal.
 */
package com.evnetra.welnezo.ui.comment.common

import android.content.DialogInterface
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class DeleteCommentAction(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
    private val entity: CommonCommentEntity
) : Function1<DialogInterface?, Unit> {
    override fun invoke(di: DialogInterface?) {
        fragment.viewModel.onReply(entity)
        di?.dismiss()
    }
}
