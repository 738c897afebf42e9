/*
 * Maps each user entity the withdrawal emits to a User and posts it, wrapped in an Event, to the
 * user LiveData.
 */
package com.evnetra.welnezo.ui.withdrawal

import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event

internal class WithdrawOnResult(private val model: WithdrawalViewModel) {
    suspend operator fun invoke(entity: UserEntity) {
        val user = model.userMapper.toUser(entity)
        model.mutableUser.postValue(Event(user))
    }
}
