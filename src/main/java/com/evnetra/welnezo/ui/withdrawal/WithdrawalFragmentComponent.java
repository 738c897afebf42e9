/*
 * Declares the injection call WithdrawalFragmentBase makes through injectIfNeeded.
 */
package com.evnetra.welnezo.ui.withdrawal;

public interface WithdrawalFragmentComponent {
    void injectWithdrawal();
}
