/*
 * Handles the privacy-policy switch (type 0) or the marketing switch (any other type) on the
 * sign-up screen. Each branch reads the view model's current SignUpValid, falling back to a
 * default instance. It writes a copy with the changed flag back to mutableSignUpValid. The write
 * is skipped when the flag already matches, so observers are not notified when nothing changed.
 */
package com.evnetra.welnezo.ui.signup

import android.widget.CompoundButton
import com.evnetra.welnezo.model.SignUpValid

// Shared checked-change handler; [type] selects which switch it serves.
class PolicyCheckedChangeListener(
        private val fragment: SignUpFragment,
        private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                val f = fragment
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isPrivacyPolicyValid != isChecked) {
                    // With hideLegacyTerms true, the delegation flag is set together with the
                    // policy flag, so the delegation agreement follows this switch.
                    if (vm.acceptTerms.value?.hideLegacyTerms == true) {
                        vm.mutableSignUpValid.value =
                                value.copy(isPrivacyPolicyValid = isChecked,
                                        isPrivacyDelegationValid = isChecked
                                )
                    } else {
                        vm.mutableSignUpValid.value =
                                value.copy(isPrivacyPolicyValid = isChecked
                                )
                    }
                }
            }
            else -> {
                val f = fragment
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isMarketingValid != isChecked) {
                    vm.mutableSignUpValid.value =
                            value.copy(isMarketingValid = isChecked)
                }
            }
        }
    }
}
