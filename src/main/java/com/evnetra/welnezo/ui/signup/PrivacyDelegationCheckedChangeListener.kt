/*
 * Keeps the sign-up view model's privacy-delegation flag in step with its switch. It copies the
 * current SignUpValid, or a default one, and writes back only when the flag differs.
 */
package com.evnetra.welnezo.ui.signup

import android.widget.CompoundButton
import com.evnetra.welnezo.model.SignUpValid

class PrivacyDelegationCheckedChangeListener(
        private val fragment: SignUpFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val f = fragment
        val vm = f.signUpViewModel
        val value = (vm.signUpValid.value ?: SignUpValid())
        if (value.isPrivacyDelegationValid != isChecked) {
            vm.mutableSignUpValid.value =
                    value.copy(isPrivacyDelegationValid = isChecked)
        }
    }
}
