package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evnetra.app.core.views.common.CommonInputView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.LinkBannerClickListener

class ChatInputView: CommonInputView {

    constructor(ctx: Context, attrs: AttributeSet?): super(ctx, attrs, 0)

    /**
     * These lazy views must stay declared above init. Delegates are created in declaration order,
     * and init reads them.
     */
    override val editText: EditText by lazy { findViewById(R.id.edit_chat_input) }
    override val imageCancel: ImageView by lazy { findViewById(R.id.image_cancel_chat) }
    override val textCount: TextView by lazy { findViewById(R.id.text_count_chat) }
    internal val chatSend: ImageView by lazy { findViewById(R.id.image_chat_send) }
    private val imageAlert: ImageView by lazy { findViewById(R.id.image_alert) }
    private val textAlertMessage: TextView by lazy { findViewById(R.id.text_alert_message) }

    /**
     * Default limit of 5000 characters until setMaxCount replaces it.
     */
    internal var maxCount = 5000

    init {
        View.inflate(context, R.layout.chat_input_view, this)
        setPadding(INITIAL_CODE, INITIAL_CODE, INITIAL_CODE, INITIAL_CODE)
        chatSend.setImageResource(R.drawable.ic_chat_send_disabled)

        textCount.text = "${INITIAL_CODE}/$maxCount"
        textCount.visibility = GONE

        setCancelVisible(false)

        // LengthFilter cuts typed or pasted text at maxCount instead of rejecting the edit.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxCount))

        textAlertMessage.text = String.format(resources.getString(R.string.chat_screen_description_input_length_constraints), maxCount)

        editText.addTextChangedListener(ChatInputTextWatcher(this))

        imageCancel.setOnClickListener {
            editText.setText("")
        }
    }

    fun setAlertVisible(visible: Boolean) {
        val visibleCode = if (visible) VISIBLE else GONE
        imageAlert.visibility = visibleCode
        textAlertMessage.visibility = visibleCode
    }

    fun setCancelVisible(visible: Boolean) {
        val visibleCode = if (visible) VISIBLE else GONE
        imageCancel.visibility = visibleCode
    }

    fun clearInput() {
        editText.setText("")
        setCancelVisible(false)
        setAlertVisible(false)
    }

    fun setMaxCount(count: Int) {
        // The counter, the input filter and the alert text all quote maxCount, so they are updated
        // together.
        maxCount = count
        textCount.text = "${INITIAL_CODE}/$maxCount"
        editText.filters = arrayOf(InputFilter.LengthFilter(maxCount))

        textAlertMessage.text = String.format(resources.getString(R.string.chat_screen_description_input_length_constraints), maxCount)
    }

    fun setOnChatInputListener(callback: (inputText: String) -> Unit) {
        chatSend.setOnClickListener(LinkBannerClickListener(11, this, callback))
    }

    fun setOnKeyboardListener(callback: (canOpen: Boolean) -> Unit) {
        super.setKeyboardObserver {
            callback.invoke(it)

            // Closing the keyboard on empty text hides cancel, and opening it with text shows it.
            // Other combinations leave cancel unchanged.
            if (!it && editText.text.isEmpty()) {
                setCancelVisible(false)
            } else if (it && editText.text.isNotEmpty()) {
                setCancelVisible(true)
            }
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }

}
