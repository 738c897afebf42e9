/*
 * Cold flow that maps UserEntity values to User. Each call to collect collects upstream again and
 * wraps the downstream collector in a new MapCollector, so every collector gets its own conversion
 * and values keep their upstream order.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelDetailsViewModelCollectCachedUserFlowMap(val upstream: Flow<UserEntity>, val viewModel: WebNovelDetailsViewModel): Flow<User> {

    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsViewModelCollectCachedUserFlowMapCollector(collector, viewModel))
    }
}
