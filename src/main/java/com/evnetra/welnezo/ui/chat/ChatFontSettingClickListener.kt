/*
 * Handles one clicked control on a font setting sheet, choosing the action by the index fixed at
 * construction. Index 0 passes originalFontSetting to applyFontSetting and then dismisses the
 * sheet. Any other index raises line spacing by one.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View

class ChatFontSettingClickListener(
    private val sheet: ChatFontSettingBottomSheet,
    private val index: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when(index) {
            0 -> {
                // 설정 적용 후 닫기
                sheet.applyFontSetting(sheet.originalFontSetting)
                sheet.dismiss()
            }
            else -> {
                // 줄간격 1 증가 (최대 12)
                val setting = sheet.fontSetting
                setting?.run {
                    val next = this.lineSpacing + 1
                    // From 12 the next value is 13, so no update happens. A null fontSetting also
                    // skips the update.
                    if ( next <= 12) {
                        sheet.updateFontSetting(type = ChatFontSettingBottomSheet.Type.LINE_SPACING, value = next)
                    }
                }
            }
        }
    }

}
