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
 * Subclasses supply every view through these getters, and render sets each one from a single
 * entity, so every getter must return a view inside this layout.
 */
abstract class CommonCommentView<T : CommonCommentEntity>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun getRoot(): View?
    abstract fun getTextNickname(): TextView
    abstract fun getTextDate(): TextView
    abstract fun getTextComment(): TextView
    abstract fun getTextCommentSpoiler(): TextView
    abstract fun getTextCommentOriginal(): TextView
    abstract fun getTextCommentMore(): TextView
    abstract fun getImgCommentMore(): ImageView
    abstract fun getImgHeartFill(): ImageView
    abstract fun getTextLikeNumber(): TextView
    abstract fun getLayoutTextComment(): ViewGroup
    abstract fun getLayoutHeart(): View
    abstract fun getLayoutItem(): View

    var item: T? = null

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each comment row fills the width and
        // wraps its height.
        layoutParams = ViewGroup.LayoutParams(-1, -2)
    }

    open fun render(item: CommonCommentEntity) {
        // The cast to T is unchecked, so callers must pass an entity of the subclass's own type.
        this.item = item as T

        // Rows are reused, so "more" starts hidden on every render and only showComment shows it
        // again.
        getTextCommentMore().setVisibility(View.GONE)
        getImgCommentMore().setVisibility(View.VISIBLE)

        val author = item.author
        val nickname: String = author?.name ?: ""
        getTextNickname().text = nickname
        getTextDate().text = item.createdAt

        // Likes are hidden for deleted or hidden comments.
        if (item.deletedAt != null || item.isHidden) {
            getLayoutHeart().setVisibility(View.GONE)
        } else {
            getLayoutHeart().setVisibility(View.VISIBLE)
        }

        // Deleted wins over hidden, and hidden wins over spoiler. Only the first matching state
        // decides what is shown.
        if (item.deletedAt != null) {
            getTextComment().setText(getContext().getString(R.string.comment_screen_label_deleted))
            getTextComment().setVisibility(View.VISIBLE)
            getTextCommentSpoiler().setVisibility(View.GONE)
            getTextCommentOriginal().setVisibility(View.GONE)
            getImgCommentMore().setVisibility(View.GONE)
        } else if (item.isHidden) {
            getTextComment().setText(getContext().getString(R.string.comment_screen_label_hide_report))
            getTextComment().setVisibility(View.VISIBLE)
            getTextCommentSpoiler().setVisibility(View.GONE)
            // Only the author of a hidden comment gets the link to show its original text.
            getTextCommentOriginal().setVisibility(if (item.mine) View.VISIBLE else View.GONE)
            getImgCommentMore().setVisibility(View.VISIBLE)
        } else if (item.isSpoiler) {
            getTextComment().setVisibility(View.GONE)
            getTextCommentSpoiler().setVisibility(View.VISIBLE)
            getTextCommentOriginal().setVisibility(View.GONE)
            getImgCommentMore().setVisibility(View.VISIBLE)
        } else {
            showComment(item.content)
            getImgCommentMore().setVisibility(View.VISIBLE)
        }
        // Visibility is checked at tap time, so a tap does nothing once the comment is already
        // shown.
        getLayoutTextComment().setOnClickListener {
            // a tap on a spoiler reveals the comment
            if (getTextCommentSpoiler().visibility == View.VISIBLE) {
                showComment(item.content)
            }
        }
        getTextCommentMore().setOnClickListener {
            // show the whole comment
            getTextComment().maxLines = Int.MAX_VALUE
            getTextCommentMore().visibility = View.GONE
        }
        getTextCommentOriginal().setOnClickListener {
            showComment(item.content)
        }

        val isHeart = item.likedByMe
        val likeCount = item.numOfLikes
        getImgHeartFill().setVisibility(if (isHeart) View.VISIBLE else View.GONE)
        // Zero shows the like label instead of a number. Other counts are grouped, so 12345
        // becomes "12,345".
        if (likeCount == 0) {
            getTextLikeNumber().text = getContext().getString(R.string.common_screen_title_like)
        } else {
            getTextLikeNumber().text = decFormat.format(likeCount)
        }

        if (item.mine) {
            getLayoutItem().setBackgroundResource(R.color.g_r_a_y100)
        } else {
            getLayoutItem().setBackgroundResource(R.color.w_h_i_t_e)
        }
        // The holder's like click disables the heart, and it stays disabled until this render
        // enables it again.
        getLayoutHeart().setEnabled(true)
    }

    val decFormat: DecimalFormat = DecimalFormat("#,###")

    fun showComment(comment: String?) {
        getTextComment().text = comment
        getTextComment().visibility = View.VISIBLE
        getTextCommentSpoiler().visibility = View.GONE
        getTextCommentOriginal().visibility = View.GONE

        // Posting waits for layout so the text layout exists. If the layout is null or the last
        // line is not ellipsized, "more" stays hidden.
        getTextComment().post {
            // offer "more" once the laid-out comment turns out to be cut off
            val layout = getTextComment().layout
            if (layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                getTextCommentMore().visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
