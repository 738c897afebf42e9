package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource

class SaveUserUseCaseImpl(
    val playSession: UserRemoteDataSource
) {
    /**
     * Keeps the user's play data (props and items) in the test play session.
     */
    operator fun invoke(playData: PlayData) {
        playSession.setPlayData(playData)
    }
}
