/*
 * Success callback for a block-user request: passes the position to the view model's
 * onUserBlocked, then emits the user-block toast through filterToast.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event2
import text.ResourceText

internal class BlockUserSuccessHandler(
    private val viewModel: CommonCommentsViewModel<CommonCommentEntity>,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.onUserBlocked(position)
        viewModel.filterToast.setValue(Event2(ResourceText(R.string.comment_toast_title_user_block)))
    }
}
