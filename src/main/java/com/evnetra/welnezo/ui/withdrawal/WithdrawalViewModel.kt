package com.evnetra.welnezo.ui.withdrawal

import base.Cleanable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.impl.WithdrawUseCaseImpl
import app.request2.WithdrawUseCase
import kotlinx.coroutines.launch
import event.Event
import app.mapper2.UserMapper

class WithdrawalViewModel(
    useCase: WithdrawUseCaseImpl, internal val userMapper: UserMapper
) : ViewModel(), Cleanable {
    internal val useCase: WithdrawUseCase = useCase

    /**
     * True when a withdrawal request starts, false once it finishes, fails or is cancelled.
     */
    internal val withdrawResult = y_2<Event<Boolean>>()

    internal val mutableUser = y_2<Event<User>>()
    val user: y_2<Event<User>> get() = mutableUser

    private val mutableWithdrawStatus = y_2<Event<Boolean>>()
    val withdrawStatus: y_2<Event<Boolean>> get() = mutableWithdrawStatus

    private val mutableEnabled = y_2<Boolean>()
    val enabled: y_2<Boolean> get() = mutableEnabled

    private val mutableAccountId = y_2<String>()
    val accountId: y_2<String> get() = mutableAccountId

    fun withdraw() {
        // Runs in viewModelScope, so an unfinished withdrawal is cancelled when this ViewModel is
        // cleared.
        viewModelScope.launch {
            with(WithdrawAction(this@WithdrawalViewModel)) { run() }
        }
    }

    override fun onDestroyView() {}
}
