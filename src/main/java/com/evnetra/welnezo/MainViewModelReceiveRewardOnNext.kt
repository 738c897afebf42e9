/*
 * Maps a received user entity with the view model's mapper and posts it as the current user.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.usecase.entities.UserEntity

internal class MainViewModelReceiveRewardOnNext (
    private val model: MainViewModel
): Function1<UserEntity, Unit> {
    override fun invoke(createUserEntity: UserEntity) {
        this.model.mutableUser.postValue(model.userMapper.toUser(createUserEntity))
    }

}
