/*
 * Colors the name field's underline with the primary color while the field has focus and gray when
 * focus leaves. If the dialog has no context, `getDrawable` is skipped and the background is set
 * to null.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import app.ui.binding.ChatOnBoardingBinding
import com.evnetra.welnezo.R

class OnBoardingDialogFocusListener(
    val binding: ChatOnBoardingBinding,
    val dialog: ChatOnBoardingDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val lineName = binding.nameLine
        if (hasFocus) {
            lineName.background = dialog.context?.getDrawable(R.color.p_r_i_m_a_r_y500)
        } else {
            lineName.background = dialog.context?.getDrawable(R.color.g_r_a_y300)
        }
    }
}
