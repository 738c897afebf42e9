package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CommentEntry

/**
 * Choice comment panel built from code only, with no XML attributes or default style.
 */
class ChatChoiceCommentView(context: Context): ConstraintLayout(context, null, 0) {
    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * Lazy lookups run on first use, which comes after init has inflated the layout, so the views
     * exist by then.
     */
    private val textTitle: TextView by lazy { findViewById<TextView>(R.id.textTitle) }
    private val viewDot: View by lazy { findViewById<View>(R.id.viewDot) }
    private val textCommentCount: TextView by lazy { findViewById<TextView>(R.id.textCommentCount) }
    private val textMoreComment: TextView by lazy { findViewById<TextView>(R.id.textMoreComment) }
    private val textBestTag: TextView by lazy { findViewById<TextView>(R.id.textBestTag) }
    private val textComment: TextView by lazy { findViewById<TextView>(R.id.textComment) }
    private val textSpoiler: TextView by lazy { findViewById<TextView>(R.id.textSpoiler) }
    private val imgComment: CommentAttachedImageView by lazy { findViewById<CommentAttachedImageView>(R.id.imgComment) }
    private val textEmpty: TextView by lazy { findViewById<TextView>(R.id.textEmpty) }
    private val layoutWriteComment: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layoutWriteComment) }

    init {
        View.inflate(context, R.layout.chat_select_comment_view, this)
        setBackgroundColor(context.getColor(R.color.w_h_i_t_e))
        // Starts invisible but still takes up its space; only updateVisibility reveals it.
        visibility = View.INVISIBLE
    }

    fun bindComment(
        count: Int,
        text: String?,
        imageUrl: String?,
        isSpoiler: Boolean,
        isBest: Boolean
    ) {
        // This path always passes hasComment = true, so the empty state appears only through a
        // direct updateVisibility(false, ...) call.
        updateVisibility(true, isSpoiler, isBest, imageUrl != null)
        // Cleared first so a rebind with a null imageUrl does not keep the previous comment's
        // image.
        imgComment.clear()
        imageUrl?.let {
            imgComment.setImage(Uri.parse(it), null)
        }
        textComment.text = text
        textCommentCount.text = "$count"
    }

    fun updateVisibility(
        hasComment: Boolean,
        isSpoiler: Boolean,
        isBest: Boolean,
        hasImage: Boolean
    ) {
        this.visibility = View.VISIBLE
        textTitle.visibility = if (hasComment) View.VISIBLE else View.GONE
        viewDot.visibility = if (hasComment) View.VISIBLE else View.GONE
        textCommentCount.visibility = if (hasComment) View.VISIBLE else View.GONE
        textMoreComment.visibility = if (hasComment) View.VISIBLE else View.GONE
        textBestTag.visibility = if (hasComment && isBest) View.VISIBLE else View.GONE
        // A spoiler hides the comment text and shows the spoiler label in its place; the image
        // follows hasImage regardless of the spoiler flag.
        textComment.visibility = if (hasComment && !isSpoiler) View.VISIBLE else View.GONE
        textSpoiler.visibility = if (hasComment && isSpoiler) View.VISIBLE else View.GONE
        imgComment.visibility = if (hasComment && hasImage) View.VISIBLE else View.GONE
        textEmpty.visibility = if (hasComment) View.GONE else View.VISIBLE
    }

    /**
     * Tapping the whole panel (CARD) or the "more" link (MORE) opens the same full list.
     */
    fun setOnCommentList(onClick: (CommentEntry) -> Unit) {
        this.setOnClickListener {
            onClick(CommentEntry.CARD)
        }
        textMoreComment.setOnClickListener {
            onClick(CommentEntry.MORE)
        }
    }

    fun setOnWriteComment(onClick: () -> Unit) {
        layoutWriteComment.setOnClickListener {
            onClick()
        }
    }
}
