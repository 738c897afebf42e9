/*
 * Builds its rows in code: font size, line spacing and vertical margin each get a minus button, a
 * value text and a plus button, and a bottom row holds cancel, reset and OK. Every change copies
 * the shown setting, redraws the value texts and reports the copy to the host. The texts stay
 * empty until `settings` is assigned.
 */
package com.evnetra.welnezo.ui.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evnetra.welnezo.model.ChatFontSetting
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Chat text settings: font size, line spacing and vertical margin. Each change is shown at once
 * through onChatFontSettingChange; save keeps the current values, the cancel button goes back to the
 * values the sheet opened with, and onDismiss runs when the sheet closes.
 */
class ChatFontSettingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Keys the value texts in `valueViews` and picks which field `updateSetting` replaces.
     */
    enum class Type { FONT_SIZE, LINE_SPACING, VERTICAL_MARGIN }

    /**
     * Both callbacks default to doing nothing, so the sheet works before the host assigns them.
     */
    var onChatFontSettingChange: (ChatFontSetting) -> Unit = {}
    var onDismiss: () -> Unit = {}

    /** The values the sheet opened with, or the last saved ones. */
    var originalFontSetting: ChatFontSetting? = null
        private set

    /** The values shown now. */
    var fontSetting: ChatFontSetting? = null
        private set

    val currentSetting: ChatFontSetting? get() = fontSetting

    /**
     * The setter fills both the shown and the cancel-back values but does not redraw. Assigning it
     * after the view is built leaves the old texts until the next change.
     */
    var settings: ChatFontSetting?
        get() = fontSetting
        set(value) {
            originalFontSetting = value
            fontSetting = value
        }

    /**
     * Filled only while `onCreateView` runs. Before that, `render` finds no views and writes
     * nothing.
     */
    private val valueViews = mutableMapOf<Type, TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun row(type: Type, minus: View.OnClickListener, plus: View.OnClickListener) {
            val line = LinearLayout(context).apply { gravity = Gravity.CENTER }
            line.addView(Button(context).apply { text = "-"; setOnClickListener(minus) })
            line.addView(TextView(context).apply { gravity = Gravity.CENTER; valueViews[type] = this })
            line.addView(Button(context).apply { text = "+"; setOnClickListener(plus) })
            root.addView(line)
        }
        // Each listener gets this sheet and a number. The same class serves several buttons with
        // different numbers, so the number is what tells them apart.
        row(Type.FONT_SIZE, ChatFontSizeDecrementClickListener(this, 0), ChatFontSizeIncrementClickListener(this, 0))
        row(Type.LINE_SPACING, ChatFontSettingClickListener2(this, 1), ChatFontSettingClickListener(this, 1))
        row(Type.VERTICAL_MARGIN, ChatFontSizeDecrementClickListener(this, 1), ChatFontSizeIncrementClickListener(this, 1))
        val buttons = LinearLayout(context).apply { gravity = Gravity.CENTER }
        buttons.addView(Button(context).apply {
            // The same listener class as the line-spacing plus button, here with 0.
            setText(android.R.string.cancel); setOnClickListener(ChatFontSettingClickListener(this@ChatFontSettingBottomSheet, 0))
        })
        buttons.addView(Button(context).apply {
            text = "↺"; setOnClickListener(ChatFontSettingClickListener2(this@ChatFontSettingBottomSheet, 2))
        })
        buttons.addView(Button(context).apply {
            setText(android.R.string.ok); setOnClickListener(ChatFontSettingClickListener2(this@ChatFontSettingBottomSheet, 0))
        })
        root.addView(buttons)
        render()
        return root
    }

    /**
     * Replaces one field and keeps the others. For example, with size 16 and spacing 4,
     * `(FONT_SIZE, 18)` gives size 18 and spacing 4. The value is not bounded here, and nothing
     * happens while no setting is held.
     */
    fun updateSetting(type: Type, value: Int) {
        val setting = fontSetting ?: return
        applySetting(
            when (type) {
                Type.FONT_SIZE -> setting.copy(fontSize = value)
                Type.LINE_SPACING -> setting.copy(lineSpacing = value)
                Type.VERTICAL_MARGIN -> setting.copy(verticalMargin = value)
            }
        )
    }

    /**
     * Same as `updateSetting`.
     */
    fun updateFontSetting(type: Type, value: Int) = updateSetting(type, value)

    fun changeSetting(type: Type, value: Int) = updateSetting(type, value)

    /** Shows the setting and hands it on; a null setting changes nothing. */
    fun applySetting(setting: ChatFontSetting?) {
        setting ?: return
        fontSetting = setting
        render()
        // Runs after the texts are redrawn, once for every accepted change.
        onChatFontSettingChange(setting)
    }

    fun applyFontSetting(setting: ChatFontSetting?) = applySetting(setting)

    /** Keeps the setting as the one the cancel button goes back to. */
    fun persist(setting: ChatFontSetting) {
        // Moves only the cancel target; the shown values are untouched.
        originalFontSetting = setting
    }

    fun save() {
        fontSetting?.let { persist(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    private fun render() {
        val setting = fontSetting ?: return
        valueViews[Type.FONT_SIZE]?.text = setting.fontSize.toString()
        valueViews[Type.LINE_SPACING]?.text = setting.lineSpacing.toString()
        valueViews[Type.VERTICAL_MARGIN]?.text = setting.verticalMargin.toString()
    }
}
