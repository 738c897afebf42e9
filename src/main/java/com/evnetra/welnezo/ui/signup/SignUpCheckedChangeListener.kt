/*
 * Handles the terms and UGC-guideline switches on the sign-up screen, or forwards the checked
 * state to a plain callback. Types 0 and 1 cast target to SignUpFragment. They update a copy of
 * the current SignUpValid only when the flag changes. Any other type requires target to be a
 * (Boolean) -> Unit and invokes it with the new state.
 */
package com.evnetra.welnezo.ui.signup

import android.widget.CompoundButton
import com.evnetra.welnezo.model.SignUpValid

// Shared checked-change handler; [type] selects which switch it serves.
class SignUpCheckedChangeListener(
        private val target: Any,
        private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                val f = (target as SignUpFragment)
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isTermsValid != isChecked) {
                    // If hideLegacyTerms is true, the UGC-guideline flag is set along with the
                    // terms flag, so this one switch sets both.
                    if (vm.acceptTerms.value?.hideLegacyTerms == true) {
                        vm.mutableSignUpValid.value =
                                value.copy(isTermsValid = isChecked,
                                        isUgcGuidelineValid = isChecked
                                )
                    } else {
                        vm.mutableSignUpValid.value =
                                value.copy(isTermsValid = isChecked
                                )
                    }
                }
            }
            1 -> {
                val f = (target as SignUpFragment)
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isUgcGuidelineValid != isChecked) {
                    vm.mutableSignUpValid.value =
                            value.copy(isUgcGuidelineValid = isChecked)
                }
            }
            else -> {
                (target as (Boolean)->Unit).invoke(isChecked)
            }
        }
    }
}
