/*
 * Colors the gender field's underline with the primary color while it has focus and gray
 * otherwise. `requireContext` throws IllegalStateException if the dialog is not attached to a
 * context.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import app.ui.binding.ChatOnBoardingBinding
import com.evnetra.welnezo.R

class OnBoardingFragmentFocusListener(
    val binding: ChatOnBoardingBinding,
    val fragment: ChatOnBoardingDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val lineName = binding.genderLine
        if (hasFocus) {
            lineName.background = fragment.requireContext().getDrawable(R.color.p_r_i_m_a_r_y500)
        } else {
            lineName.background = fragment.requireContext().getDrawable(R.color.g_r_a_y300)
        }
    }
}
