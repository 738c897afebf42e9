/*
 * Handles a button tap in the chat font settings sheet, using an action code to pick one of three
 * outcomes: save and close, lower the line spacing one step, or reset.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.model.ChatFontSetting

class ChatFontSettingClickListener2(
    private val sheet: ChatFontSettingBottomSheet,
    private val action: Int
) : View.OnClickListener {

    // 0: save and close, 1: decrease line spacing, otherwise: reset to the default setting
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                sheet.save()
                sheet.dismiss()
            }
            1 -> {
                // If the sheet has no current setting, there is no spacing to lower, so the tap
                // does nothing.
                val setting = sheet.currentSetting ?: return
                val temp = setting.lineSpacing - 1
                // Spacing never goes below 0. A value of 1 becomes 0 and is applied, while at 0
                // the result of -1 is dropped.
                if (temp >= 0) sheet.changeSetting(ChatFontSettingBottomSheet.Type.LINE_SPACING, temp)
            }
            else -> {
                // A reset applies to the sheet and is persisted directly, without calling save()
                // or closing the sheet.
                val setting = ChatFontSetting(16, 6, 0)
                sheet.applySetting(setting)
                sheet.persist(setting)
            }
        }
    }
}
