/*
 * Renders one comment row: setData takes an entity and sets the text area, heart, like count and
 * background, choosing deleted, hidden, spoiler or plain text in that order of precedence.
 * Subclasses provide the concrete views through the abstract properties. The shown entity is kept
 * in item, and the tap listeners read it when the tap happens, so they do nothing until setData
 * has run. showComment reveals the text and, after layout, offers a "more" link when the last line
 * is ellipsized.
 */
package com.evnetra.welnezo.ui.comment.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import java.text.DecimalFormat

/**
 * Subclasses supply every view through these properties, and setData sets each one from a single
 * entity, so every property must return a view inside this layout.
 */
abstract class CommonCommentView<T : CommonCommentEntity>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val root: View?
    abstract val textNickname: TextView
    abstract val textDate: TextView
    abstract val textComment: TextView
    abstract val textCommentSpoiler: TextView
    abstract val textCommentOriginal: TextView
    abstract val textCommentMore: TextView
    abstract val imgCommentMore: ImageView
    abstract val imgHeartFill: ImageView
    abstract val textLikeNumber: TextView
    abstract val layoutTextComment: ViewGroup
    abstract val layoutHeart: View
    abstract val layoutItem: View

    /**
     * Null until the first setData; the like, more and nickname listeners check it at tap time, so
     * taps before then are ignored and later taps use the latest entity.
     */
    var item: T? = null

    // Read on the first render, before any tap on "more" can change it.
    private val defaultMaxLines: Int by lazy { textComment.maxLines }

    init {
        // Each comment row fills the width and wraps its height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Like taps: the shown item and the liked state the tap asks for. */
    fun setOnLikeClickListener(onClick: (T, Boolean) -> Unit) {
        // Passes the opposite of the current state, e.g. a comment with likedByMe true gives
        // false.
        layoutHeart.setOnClickListener { item?.let { onClick(it, !it.likedByMe) } }
    }

    fun setOnMoreClickListener(onClick: (T) -> Unit) {
        imgCommentMore.setOnClickListener { item?.let(onClick) }
    }

    fun setOnNicknameClickListener(onClick: (T) -> Unit) {
        textNickname.setOnClickListener { item?.let(onClick) }
    }

    /**
     * Runs again for every entity this view shows, so it first undoes what earlier taps changed:
     * the "more" link is hidden and the line limit goes back to its first-render value.
     */
    open fun setData(item: T) {
        this.item = item

        textCommentMore.setVisibility(View.GONE)
        imgCommentMore.setVisibility(View.VISIBLE)
        textComment.maxLines = defaultMaxLines

        val author = item.author
        val nickname: String = author?.name ?: ""
        textNickname.text = nickname
        textDate.text = item.createdAt

        // Deleted or hidden comments cannot be liked, so the heart is hidden for both.
        if (item.deletedAt != null || item.isHidden) {
            layoutHeart.setVisibility(View.GONE)
        } else {
            layoutHeart.setVisibility(View.VISIBLE)
        }

        if (item.deletedAt != null) {
            textComment.setText(getContext().getString(R.string.comment_screen_label_deleted))
            textComment.setVisibility(View.VISIBLE)
            textCommentSpoiler.setVisibility(View.GONE)
            textCommentOriginal.setVisibility(View.GONE)
            imgCommentMore.setVisibility(View.GONE)
        } else if (item.isHidden) {
            textComment.setText(getContext().getString(R.string.comment_screen_label_hide_report))
            textComment.setVisibility(View.VISIBLE)
            textCommentSpoiler.setVisibility(View.GONE)
            // Only the author of a hidden comment gets the link to read the original; tapping it
            // calls showComment, which hides the link again.
            textCommentOriginal.setVisibility(if (item.mine) View.VISIBLE else View.GONE)
            imgCommentMore.setVisibility(View.VISIBLE)
        } else if (item.isSpoiler) {
            textComment.setVisibility(View.GONE)
            textCommentSpoiler.setVisibility(View.VISIBLE)
            textCommentOriginal.setVisibility(View.GONE)
            imgCommentMore.setVisibility(View.VISIBLE)
        } else {
            showComment(item.content)
            imgCommentMore.setVisibility(View.VISIBLE)
        }
        // These listeners are set inside setData so each one captures this call's item and its
        // content.
        layoutTextComment.setOnClickListener {
            // a tap on a spoiler reveals the comment
            if (textCommentSpoiler.visibility == View.VISIBLE) {
                showComment(item.content)
            }
        }
        textCommentMore.setOnClickListener {
            // show the whole comment
            textComment.maxLines = Int.MAX_VALUE
            textCommentMore.visibility = View.GONE
        }
        textCommentOriginal.setOnClickListener {
            showComment(item.content)
        }

        val isHeart = item.likedByMe
        val likeCount = item.numOfLikes
        imgHeartFill.setVisibility(if (isHeart) View.VISIBLE else View.GONE)
        // Zero likes shows the like label instead of "0"; otherwise the count is grouped, e.g.
        // 12345 becomes 12,345 with a comma grouping separator.
        if (likeCount == 0) {
            textLikeNumber.text = getContext().getString(R.string.common_screen_title_like)
        } else {
            textLikeNumber.text = decFormat.format(likeCount)
        }

        if (item.mine) {
            layoutItem.setBackgroundResource(R.color.g_r_a_y100)
        } else {
            layoutItem.setBackgroundResource(R.color.w_h_i_t_e)
        }
        // Re-enables the heart, which the view holder disables on each tap.
        layoutHeart.setEnabled(true)
    }

    val decFormat: DecimalFormat = DecimalFormat("#,###")

    fun showComment(comment: String?) {
        textComment.text = comment
        textComment.visibility = View.VISIBLE
        textCommentSpoiler.visibility = View.GONE
        textCommentOriginal.visibility = View.GONE

        // Posting defers the check until textComment has been laid out with the new text; before
        // that, layout may be null or stale. The link is only ever shown here, never hidden, so
        // the reset in setData is what hides it for the next entity.
        textComment.post {
            // offer "more" once the laid-out comment turns out to be cut off
            val layout = textComment.layout
            if (layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                textCommentMore.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
