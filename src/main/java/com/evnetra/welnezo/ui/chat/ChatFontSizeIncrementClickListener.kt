/*
 * Raises, by one step, either the chat font size (action 0) or the vertical margin (any other
 * action) in the bottom sheet's current font setting. Nothing happens while fontSetting is null.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View

/**
 * action 0: 글자 크기 증가, 그 외: 줄 간격 증가
 */
class ChatFontSizeIncrementClickListener(
    private val bottomSheet: ChatFontSettingBottomSheet,
    private val action: Int,
) : View.OnClickListener {
    @Suppress("MagicNumber")
    override fun onClick(v: View?) {
        when (action) {
            0 -> bottomSheet.fontSetting?.let { setting ->
                val fontSize = setting.fontSize + 1
                // Font size is capped at 32: from 32 the result 33 fails this check and no update
                // is sent.
                if (fontSize <= 32) {
                    bottomSheet.updateSetting(ChatFontSettingBottomSheet.Type.FONT_SIZE, fontSize)
                }
            }
            else -> bottomSheet.fontSetting?.let { setting ->
                val verticalMargin = setting.verticalMargin + 1
                // The margin is capped at 12: from 12 the result 13 is rejected.
                if (verticalMargin <= 12) {
                    bottomSheet.updateSetting(ChatFontSettingBottomSheet.Type.VERTICAL_MARGIN, verticalMargin)
                }
            }
        }
    }
}
