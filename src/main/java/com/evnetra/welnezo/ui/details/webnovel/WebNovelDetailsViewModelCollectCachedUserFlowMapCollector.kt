/*
 * Collector for the cached-user mapping. Each UserEntity is converted with UserMapper.toUser and
 * emitted right away, giving one User per entity in the same order; emit returns only after the
 * downstream emit returns.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import app.mapper2.UserMapper

class WebNovelDetailsViewModelCollectCachedUserFlowMapCollector(val upstream: FlowCollector<User>, val viewModel: WebNovelDetailsViewModel): FlowCollector<UserEntity> {

    override suspend fun emit(value: UserEntity) {
        upstream.emit(UserMapper.toUser(value))
    }
}
