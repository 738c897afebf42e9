/*
 * Keeps the confirmation input's validity in step with the new password by comparing the second
 * and third inputs of the shared form after every edit to the text it watches.
 */
package com.evnetra.welnezo.ui.password

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.TextInputFormBinding

// Marks the confirmation input valid only while it matches the new password.
class PasswordMatchWatcher(private val binding: TextInputFormBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Both fields are read in full after the edit, so the comparison always uses the settled text
     * rather than the partial change.
     */
    override fun afterTextChanged(s: Editable?) {
        when {
            binding.secondInput.text != binding.thirdInput.text -> {
                binding.thirdInput.isValid = false
            }

            else -> {
                binding.thirdInput.isValid = true
            }
        }
    }
}
