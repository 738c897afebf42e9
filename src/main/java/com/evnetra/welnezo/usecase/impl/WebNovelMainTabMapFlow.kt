/*
 * Turns a flow of main-tab data and user info pairs into a flow of main-tab entities.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import app.home.model.WebNovelMainTabEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class WebNovelMainTabMapFlow(
  private val upstream: Flow<Pair<WebNovelMainTabDto, UserInfoDto>>,
  private val useCase: GetWebNovelMainTabUseCaseImpl,
) : Flow<WebNovelMainTabEntity> {
  override suspend fun collect(collector: FlowCollector<WebNovelMainTabEntity>) {
    // Each collect starts a new upstream collection, mapping every pair through a fresh collector
    // wrapper.
    upstream.collect(WebNovelMainTabMapCollector(collector, useCase))
  }
}
