/*
 * A comment composer view that inflates its own layout and hands submitted text to a listener. Its
 * spoiler, counter, label, cancel and attachment controls show only while the keyboard observer
 * reports the keyboard shown. The companion's static helpers do the work behind the clicks.
 * submitComment sends the text, spoiler state, an over-2000 flag and any edited entity, then ends
 * editing. Editing mode is the state held in modifyTarget: startEditing sets it and loads the
 * comment, and endEditing clears it, hiding the view again if it was hidden when editing began.
 */
package com.evnetra.welnezo.ui.comment.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evnetra.app.core.views.common.CommonInputView
import com.evnetra.app.core.views.common.OptionalClickListener
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.chat.CommentAttachedImageView
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class CommentInputView(context: Context, attrs: AttributeSet) : CommonInputView(context, attrs, 0) {

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun attachImageAndFocus(inputView:CommentInputView, imageUri: Uri, focus: Boolean) {
            // DEFAULT_FLAG is 0, so when focus is requested the cursor ends up at the start of the
            // text.
            inputView.imgAttachment.setImage(imageUri, null)
            if(focus) {
                inputView.editText.requestFocus()
                inputView.showKeyboard(inputView.editText)
                inputView.editText.setSelection(DEFAULT_FLAG)
            }
        }

        @JvmStatic
        fun resetInput(inputView:CommentInputView) {
            inputView.apply {
                // Both branches clear the text and hide the keyboard; only in editing mode does
                // endEditing also run, which drops modifyTarget and may hide the whole view.
                if (modifying){
                    clearInput()
                    hideKeyboard(editText)
                    endEditing()
                }else {
                    clearInput()
                    hideKeyboard(editText)
                }
            }
        }

        @JvmStatic
        fun submitComment(inputView: CommentInputView, onNewComment: (String, Boolean, Boolean, modifyEntity: CommonCommentEntity?) -> Unit) {
            val commentText = inputView.editText.text
            // Empty or whitespace-only text returns before the keyboard is hidden or the listener
            // runs, so any editing mode stays active.
            if (commentText.isBlank()){
                return
            }
            inputView.apply {
                hideKeyboard(editText)
                // The third argument is true only above 2000 characters, e.g. 2001. The listener
                // runs before endEditing, so the fourth argument still carries the entity being
                // edited, or null when not editing.
                onNewComment(editText.text.toString(), imageViewSpoiler.isSelected, editText.text.length > 2000, modifyTarget?.commentEntity)
                endEditing()
            }
        }

        @JvmStatic
        fun toggleSpoiler(inputView: CommentInputView) {
            inputView.apply {
                // Both toggle helpers flip the same state through setSelectedSpoiler, which keeps
                // the icon and label selection in step and, while editing, updates the submit
                // button.
                val nextSelected = !imageViewSpoiler.isSelected
                setSelectedSpoiler(nextSelected)
            }
        }

        @JvmStatic
        fun toggleSpoilerFromText(inputView: CommentInputView) {
            inputView.apply {
                val nextSelected = !imageViewSpoiler.isSelected
                setSelectedSpoiler(nextSelected)
            }
        }

        @JvmStatic
        fun imgUploadCommentOf(view: CommentInputView): ImageView {
            return view.imgUploadComment
        }
    }

    /**
     * afterHidden records whether the view was not VISIBLE when editing started, so endEditing can
     * restore that.
     */
    data class ModifyTarget(val commentEntity: CommonCommentEntity, val afterHidden: Boolean)

    private val modifying: Boolean
        get() = modifyTarget != null

    internal var modifyTarget: ModifyTarget? = null
    /**
     * Each view is looked up on first access; the init block inflates the layout before touching
     * any of them.
     */
    private val imgUploadComment: ImageView by lazy { findViewById(R.id.img_upload_comment) }
    override val editText: EditText by lazy { findViewById(R.id.edit_comment) }
    private val imgAttachment: CommentAttachedImageView by lazy { findViewById(R.id.img_comment_attachment) }
    private val imageViewSpoiler: ImageView by lazy { findViewById(R.id.image_spoiler_check) }
    private val textViewSpoiler: TextView by lazy { findViewById(R.id.text_include_spoiler) }
    override val textCount: TextView by lazy { findViewById(R.id.text_count) }
    private val textIngView: TextView  by lazy { findViewById(R.id.text_ing) }
    override val imageCancel: ImageView by lazy { findViewById(R.id.image_cancel) }
    private var attachmentLocked : Boolean = false

    init {
        // Inflating with this as root attaches the layout's children directly to this view.
        View.inflate(context, R.layout.comment_input_view, this)
        //initial
        setBackgroundResource(R.color.g_r_a_y100)
        setPadding(0, 0, 0, 0)
        // Controls start hidden; the keyboard observer registered at the end of init shows them
        // when the keyboard appears and hides them when it goes away.
        setControlsVisible(false)
        imageViewSpoiler.setOnClickListener{ toggleSpoiler(this) }
        textViewSpoiler.setOnClickListener{ toggleSpoilerFromText(this) }
        imgAttachment.visibility = GONE
        imgAttachment.clear()
        // Submit starts disabled; within this class only setSelectedSpoiler changes it, and only
        // while editing.
        imgUploadComment.isEnabled = false
        textCount.setText("0/2000")
        editText.apply{
            maxEms = 2000
            addTextChangedListener(CommentTextWatcher(this@CommentInputView, context))
        }
        // Cancel clears the input and leaves editing mode through resetInput.
        imageCancel.setOnClickListener { resetInput(this) }
        setKeyboardObserver {
            setControlsVisible(it)
        }
    }

    fun bindAttachment(imageUri: Uri, type: CommentType, focus: Boolean) {
        imgAttachment.visibility =
            when {
                // DEFAULT_FLAG is 0, the same value as View.VISIBLE. A null keyboard observer
                // counts as keyboard hidden, so the attachment stays GONE.
                !attachmentLocked && keyboardObserver?.keyboardShown == true -> DEFAULT_FLAG
                else -> GONE
            }
        if (!attachmentLocked) {
            // Loading the image and focusing are deferred 50 ms on the attachment view's queue; a
            // locked attachment skips this, though the label below is still updated.
            imgAttachment.postDelayed({ attachImageAndFocus(this, imageUri, focus) }, 50L)
        }
        textIngView.text = getWritingLabel(type)
    }

    fun setOnCommentListener(onNewComment: (String, Boolean, Boolean, modifyEntity: CommonCommentEntity?) -> Unit) {
        // Each call replaces the previous submit listener on the upload button.
        imgUploadComment.setOnClickListener{
            submitComment(this, onNewComment)
        }
    }

    /** An anonymous user can't type: a tap on the input calls [onAnonymousClick] instead. */
    fun setIsAnonymousInput(isAnonymous: Boolean, onAnonymousClick: () -> Unit) {
        // With touch focus off, a tap cannot focus the field and reaches the click listener
        // instead; a false flag removes that listener by setting null.
        editText.isFocusableInTouchMode = !isAnonymous
        editText.setOnClickListener(if (isAnonymous) OnClickListener { onAnonymousClick() } else null)
    }

    fun setOnMagnifier(onClick: () -> Unit) {
        imgAttachment.setOnClickListener(OptionalClickListener(1, onClick))
    }

    fun setControlsVisible(visible: Boolean) {
        imageViewSpoiler.visibility = if (visible) VISIBLE else GONE
        textViewSpoiler.visibility = if (visible) VISIBLE else GONE
        textCount.visibility = if (visible) VISIBLE else GONE
        textIngView.visibility = if (visible) VISIBLE else GONE
        imageCancel.visibility = if (visible) VISIBLE else GONE
        // Even with visible true, the attachment stays GONE until it holds an image.
        imgAttachment.visibility = if (visible && imgAttachment.hasImage) VISIBLE else GONE
    }

    fun getWritingLabel(commentType: CommentType): String {
        // The when has no else branch, so a new CommentType value needs a branch here before this
        // compiles.
        val label = when (commentType) {
            CommentType.USERINPUTCHOICE -> context.getString(R.string.comment_screen_label_writing_image_comment)
            CommentType.STATISTICS -> context.getString(R.string.comment_screen_label_writing_choice_comment)
            CommentType.TEXT -> context.getString(R.string.comment_screen_label_writing_comment)
        }
        return label
    }

    //Editing Mode
    fun startEditing(commentEntity: CommonCommentEntity) {
        // afterHidden is read before the view is forced VISIBLE; starting from GONE gives true, so
        // endEditing hides it again.
        this.modifyTarget = ModifyTarget(commentEntity, visibility != View.VISIBLE)
        visibility = VISIBLE
        textIngView.text = context.getString(R.string.comment_screen_label_editing)
        editText.setText(commentEntity.content, TextView.BufferType.SPANNABLE)
        // This runs after modifyTarget is set and the text loaded, so the content matches and the
        // submit button is disabled while the spoiler equals the original.
        setSelectedSpoiler(commentEntity.isSpoiler)
        editText.postDelayed(Runnable {
            editText.requestFocus()
            showKeyboard(editText)
        },50L)

        if(commentEntity is CommonCommentEntity.CommentEntity){
            // Only the CommentEntity subtype carries imageUrl; a null URL leaves the attachment as
            // it was.
            commentEntity.imageUrl?.run { imgAttachment.setImage(Uri.parse(this), null) }
        }
    }

    fun clearInput(){
        editText.setText("")
        setSelectedSpoiler(false)
        // After clearing, the controls follow the current keyboard state, treating a null observer
        // as hidden.
        setControlsVisible(keyboardObserver?.keyboardShown?: false)
    }

    fun endEditing() {
        if (modifying) {
            if(modifyTarget?.afterHidden?:false){
                visibility = GONE
            }
            modifyTarget?.run {
                // The writing label comes back from the entity's type; a null type leaves the
                // editing label in place.
                commentEntity.type?.run{
                    textIngView.text = getWritingLabel(this)
                }
            }
            // Once this is null, spoiler toggles no longer touch the submit button.
            this.modifyTarget = null
        }
    }

    private fun setSelectedSpoiler(selected: Boolean) {
        imageViewSpoiler.isSelected = selected
        textViewSpoiler.isSelected = selected

        //modify mode
        modifyTarget?.run {
            // Submit is re-enabled only by a spoiler change while the text still matches the
            // original. For example, original spoiler false, toggled on, gives enabled; toggled
            // back gives disabled. Once the text differs, the button is left as it is.
            if(commentEntity.content == editText.text.toString()){
                imgUploadComment.isEnabled = this.commentEntity.isSpoiler != selected
            }
        }
    }
}
