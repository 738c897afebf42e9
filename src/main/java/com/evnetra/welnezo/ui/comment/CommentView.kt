/*
 * Renders one comment row from an inflated CommentItemBinding. The overridden view properties
 * expose the binding's children so that CommonCommentView can fill the shared parts. setData then
 * adds the best tag, the reply label or count, the episode name and the optional attached image.
 * The holder assigns onCommentClick, which fires when that image is tapped.
 */
package com.evnetra.welnezo.ui.comment

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import app.ui.binding.CommentItemBinding

class CommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : CommonCommentView<CommentEntity>(context, attrs, defaultStyle) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child at
     * construction and every getter below reads from it.
     */
    var binding: CommentItemBinding = CommentItemBinding.inflate(LayoutInflater.from(context), this, true)

    override val imgCommentMore: ImageView
        get() = binding.imgCommentMore

    override val imgHeartFill: ImageView
        get() = binding.imgHeartFill

    override val layoutTextComment: ViewGroup
        get() = binding.layoutTextComment

    override val layoutHeart: View
        get() = binding.layoutHeart

    override val layoutItem: View
        get() = binding.commentItem


    override val textComment: TextView
        get() = binding.textComment

    override val textCommentMore: TextView
        get() = binding.textCommentMore

    override val textCommentOriginal: TextView
        get() = binding.textCommentOriginal

    override val textCommentSpoiler: TextView
        get() = binding.textCommentSpoiler

    override val textDate: TextView
        get() = binding.textDate

    override val textLikeNumber: TextView
        get() = binding.textLikeNumber

    override val textNickname: TextView
        get() = binding.textNickname


    /**
     * Stays null until the holder assigns it, and image taps do nothing while it is null.
     */
    var onCommentClick: ((CommentEntity) -> Unit)? = null


    override val root: View
        get() = binding.root


    override fun setData(item: CommentEntity) = with(binding) {
        super.setData(item)
        textBestTag.visibility = if (item.isBestComment) View.VISIBLE else View.GONE

        // Shows the reply label while there are no replies yet, otherwise the reply count
        val replyCount = if (item.numOfNestedComments == 0 && item.canWriteNestedComment) context.getString(R.string.comment_screen_label_reply) else decFormat.format(item.numOfNestedComments)
        // For example, zero replies with writing allowed shows the label, while zero replies with
        // writing not allowed shows the formatted count 0.
        textCommentOfComment.text = replyCount
        textEpisode.text = item.chapter.name

        // A hidden comment never shows its image, even when imageUrl is set.
        if (item.isHidden) {
            imgComment.visibility = View.GONE
        } else {
            val imageUrl = item.imageUrl
            if (imageUrl != null) {
                imgComment.visibility = View.VISIBLE
                // The click lambda reads onCommentClick at tap time, so a callback assigned after
                // setData still takes effect.
                imgComment.setImage(Uri.parse(imageUrl)) { onCommentClick?.invoke(item) }
            } else {
                imgComment.visibility = View.GONE
            }
        }
    }


    companion object {

        const val defaultStyle = 0
    }
}
