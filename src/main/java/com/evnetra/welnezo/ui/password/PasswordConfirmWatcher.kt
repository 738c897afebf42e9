/*
 * Checks after every edit that the confirmation field matches the new password field, comparing
 * the bound form's second and third inputs. It sets the third input's error message and validity
 * flag together, so they stay in step.
 */
package com.evnetra.welnezo.ui.password

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.TextInputFormBinding
import com.evnetra.welnezo.R

class PasswordConfirmWatcher(
    private val holder: TextInputFormBinding,
    private val fragment: PasswordFragment
) : TextWatcher {
    override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        holder.run {
            if (secondInput.text != thirdInput.text) {
                thirdInput.showError(fragment.getString(R.string.passchange_screen_label_not_accord_password))
                thirdInput.isValid = false
            } else {
                thirdInput.showError(null)
                thirdInput.isValid = true
            }
        }
    }
}
