/*
 * Success callback that posts the scheme paired with the received user's anonymous flag, so
 * observers learn both the scheme and whether the user is anonymous.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event2

internal class MainViewModelSetSchemeOnNext (
    private val model: MainViewModel,
    private val scheme: String
): Function1<UserEntity, Unit> {
    override fun invoke(createUserEntity: UserEntity) {
        model.schemeEvents.postValue(
            Event2(
                scheme to
                        (createUserEntity.isAnonymous)
            )
        )
    }
}
