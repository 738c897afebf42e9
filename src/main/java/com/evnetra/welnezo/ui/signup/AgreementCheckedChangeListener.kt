/*
 * Handles one agreement switch, chosen by type, and writes its new state into the owning
 * fragment's view model. Types 0 and 1 cast target to SignUpFragment. They update a copy of the
 * current SignUpValid, or of a default one when none is set, and only when the flag actually
 * changes. Any other type casts target to WithdrawalFragment and updates its enabled and
 * withdrawal-status values.
 */
package com.evnetra.welnezo.ui.signup

import android.widget.CompoundButton
import base.BaseFragment
import com.evnetra.welnezo.model.SignUpValid
import com.evnetra.welnezo.ui.withdrawal.WithdrawalFragment
import event.Event

// Shared checked-change handler; [type] selects which switch it serves.
class AgreementCheckedChangeListener(
        private val target: BaseFragment,
        private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                val f = (target as SignUpFragment)
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isPrivacyCollectionValid != isChecked) {
                    // When hideLegacyTerms is true, the privacy-delegation flag follows the
                    // collection flag, so this one switch sets both.
                    if (vm.acceptTerms.value?.hideLegacyTerms == true) {
                        vm.mutableSignUpValid.value =
                                value.copy(isPrivacyCollectionValid = isChecked,
                                        isPrivacyDelegationValid = isChecked
                                )
                    } else {
                        vm.mutableSignUpValid.value =
                                value.copy(isPrivacyCollectionValid = isChecked
                                )
                    }
                }
            }
            1 -> {
                val f = (target as SignUpFragment)
                val vm = f.signUpViewModel
                val value = (vm.signUpValid.value ?: SignUpValid())
                if (value.isAgreeAgeValid != isChecked) {
                    vm.mutableSignUpValid.value =
                            value.copy(isAgreeAgeValid = isChecked)
                }
            }
            else -> {
                val f = (target as WithdrawalFragment)
                val vm = f.viewModel
                // Enabled tracks the switch alone, while the status Event also depends on the
                // entered account id; for example, checked with "abcd" gives false and checked
                // with "abcde" gives true.
                vm.mutableEnabled.value = isChecked
                // Withdrawal is allowed only when checked and the entered text has at least 5 characters.
                vm.mutableWithdrawStatus.value = Event(isChecked && !vm.accountId.value.isNullOrEmpty() && vm.accountId.value!!.length  > 4)
            }
        }
    }
}
