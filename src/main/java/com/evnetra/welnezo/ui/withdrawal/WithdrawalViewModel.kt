/*
 * Holds the withdrawal screen's state as LiveData and starts withdrawals. Each withdraw call runs
 * a WithdrawAction, whose handlers write the internal mutable fields that the public getters
 * expose. withdrawResult is true while a withdrawal runs and false after it ends.
 */
package com.evnetra.welnezo.ui.withdrawal

import base.Cleanable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.impl.WithdrawUseCaseImpl
import app.request2.WithdrawUseCase
import kotlinx.coroutines.launch
import event.Event
import app.mapper2.UserMapper

class WithdrawalViewModel(
    useCase: WithdrawUseCaseImpl, internal val userMapper: UserMapper
) : ViewModel(), Cleanable {
    /**
     * Typed as the interface, so only members of WithdrawUseCase are reachable through it.
     */
    internal val useCase: WithdrawUseCase = useCase

    internal val withdrawResult = MutableLiveData<Event<Boolean>>()

    internal val mutableUser = MutableLiveData<Event<User>>()
    val user: MutableLiveData<Event<User>> get() = mutableUser

    internal val mutableWithdrawStatus = MutableLiveData<Event<Boolean>>()
    val withdrawStatus: MutableLiveData<Event<Boolean>> get() = mutableWithdrawStatus

    /** The message of a withdrawal that failed. */
    internal val mutableWithdrawError = MutableLiveData<Event<Int>>()
    val withdrawError: MutableLiveData<Event<Int>> get() = mutableWithdrawError

    internal val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: MutableLiveData<Boolean> get() = mutableEnabled

    internal val mutableAccountId = MutableLiveData<String>()
    /**
     * WithdrawAction reads this when a withdrawal starts; if it is never set, withdraw does
     * nothing.
     */
    val accountId: MutableLiveData<String> get() = mutableAccountId

    fun withdraw() {
        // Launched in viewModelScope, so a running withdrawal is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            with(WithdrawAction(this@WithdrawalViewModel)) { run() }
        }
    }

    override fun onDestroyView() {}
}
