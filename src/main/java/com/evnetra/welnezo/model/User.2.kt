package com.evnetra.welnezo.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a user on only when its ID, adult certification or anonymity differs from the last
 * recorded one. The state lives inside the flow block, so each collector tracks its own.
 */
fun Flow<User>.distinctUntilRefreshDataChanged(): Flow<User> = flow {
    var lastEmittedId: Int? = null
    var lastCertificatedAdultFlag: Boolean? = null
    var lastAnonymous: Boolean? = null

    collect { userInfoEntity: User ->
        val idChanged = lastEmittedId != userInfoEntity.userId
        val certifiedAdultChanged = lastCertificatedAdultFlag != userInfoEntity.isCertifiedAdult
        val anonymousChanged = lastAnonymous != userInfoEntity.isAnonymous

        if (idChanged || certifiedAdultChanged || anonymousChanged) {
            // The first user only records the last values and is not emitted
            if (lastEmittedId != null && lastCertificatedAdultFlag != null && lastAnonymous != null) {
                emit(userInfoEntity)
            }
            // Last values are updated only on a change, never for repeated users.
            lastEmittedId = userInfoEntity.userId
            lastCertificatedAdultFlag = userInfoEntity.isCertifiedAdult
            lastAnonymous = userInfoEntity.isAnonymous
        }
    }
}
