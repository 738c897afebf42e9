/*
 * Shows a bottom sheet of actions for one comment: modify and delete for the user's own comment,
 * report and block for someone else's. Callers set isMine, commentInfo and the four callbacks
 * before the sheet's view is created, because onViewCreated reads them once to choose which rows
 * are visible. Tapping a row only runs its callback, and only Cancel dismisses the sheet.
 */
package com.evnetra.welnezo.ui.comment.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R
import app.ui.binding.CommentBottomDialogBinding

class CommentBottomDialog : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var binding: CommentBottomDialogBinding? = null

    var isMine = false
    var commentInfo: CommentInfo? = null

    data class CommentInfo(
        val ccId: Int,
        val comment: String,
        val isHidden: Boolean,
        val showOnlyBlock: Boolean
    )

    /**
     * Each callback defaults to a no-op, so if one is left unset, tapping its row does nothing.
     */
    var onModify = {}
    var onDelete = {}
    var onBlockUser = {}
    var onReportToAdmin = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CommentBottomDialogBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            if (isMine) {
                // A null commentInfo counts as not hidden, so Modify still shows, while a hidden
                // comment of the user's own can only be deleted.
                textModify.isVisible = commentInfo?.isHidden != true
                textDelete.isVisible = true
                textReportToAdmin.isVisible = false
                textBlockUser.isVisible = false
            } else {
                textModify.isVisible = false
                textDelete.isVisible = false
                // Report shows only when the comment is neither hidden nor showOnlyBlock, so with
                // showOnlyBlock true, Block is the sole action besides Cancel.
                textReportToAdmin.isVisible =
                    commentInfo?.isHidden != true && commentInfo?.showOnlyBlock != true
                textBlockUser.apply {
                    text = getString(R.string.block_user)
                    isVisible = true
                }
            }

            textCancel.setOnClickListener {
                dismiss()
            }

            textModify.setOnClickListener { onModify() }
            textDelete.setOnClickListener {
                // 댓글 삭제
                onDelete()
            }
            textBlockUser.setOnClickListener {
                onBlockUser()
            }
            textReportToAdmin.setOnClickListener {
                onReportToAdmin()
            }
        }
    }
}
