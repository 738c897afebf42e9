/*
 * Supplies the widgets that the shared CommonCommentView logic needs from the reply item layout.
 * Each overridden property forwards to the matching view in a ReplyItemBinding. Binding must be
 * assigned after the layout is inflated and added; ReplyViewHolder.CREATOR does this. Until then,
 * any property access fails.
 */
package com.evnetra.welnezo.ui.comment.reply

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import app.ui.binding.ReplyItemBinding

class ReplyItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CommonCommentView<CommonCommentEntity.ReplyEntity>(context, attrs, defStyleAttr) {
    /**
     * Reading any overridden property before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReplyItemBinding

    override val textNickname: TextView
        get() = binding.textNickname

    override val textComment: TextView
        get() = binding.textComment

    override val textLikeNumber: TextView
        get() = binding.textLikeNumber

    override val imgCommentMore: ImageView
        get() = binding.imgCommentMore

    override val imgHeartFill: ImageView
        get() = binding.imgHeartFill

    override val layoutHeart: View
        get() = binding.layoutHeart

    override val textDate: TextView
        get() = binding.textDate

    override val textCommentSpoiler: TextView
        get() = binding.textCommentSpoiler

    override val textCommentMore: TextView
        get() = binding.textCommentMore

    override val layoutTextComment: ViewGroup
        get() = binding.layoutTextComment

    override val textCommentOriginal: TextView
        get() = binding.textCommentOriginal

    /**
     * The inflated layout's root, which CREATOR adds as this view's child.
     */
    override val root: View
        get() = binding.root

    /**
     * Maps to the replyItem view in the binding, not to root.
     */
    override val layoutItem: View
        get() = binding.replyItem

}
