/*
 * Lowers, by one step, either the chat font size (action 0) or the vertical margin (any other
 * action) in the bottom sheet's current font setting. Nothing happens while fontSetting is null.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View

/**
 * action 0: 글자 크기 감소, 그 외: 줄 간격 감소
 */
class ChatFontSizeDecrementClickListener(
    private val bottomSheet: ChatFontSettingBottomSheet,
    private val action: Int,
) : View.OnClickListener {
    @Suppress("MagicNumber")
    override fun onClick(v: View?) {
        when (action) {
            0 -> bottomSheet.fontSetting?.let { setting ->
                val fontSize = setting.fontSize - 1
                // Font size stops at 12: from 12 the result 11 fails this check and no update is
                // sent.
                if (fontSize >= 12) {
                    bottomSheet.updateSetting(ChatFontSettingBottomSheet.Type.FONT_SIZE, fontSize)
                }
            }
            else -> bottomSheet.fontSetting?.let { setting ->
                val verticalMargin = setting.verticalMargin - 1
                // The margin stops at 0: from 0 the result -1 is rejected.
                if (verticalMargin >= 0) {
                    bottomSheet.updateSetting(ChatFontSettingBottomSheet.Type.VERTICAL_MARGIN, verticalMargin)
                }
            }
        }
    }
}
