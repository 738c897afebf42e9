/*
 * Turns a flow of UserInfoDto into a flow of UserEntity for the outer logout use case, using that
 * use case's mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.UserInfoDto

public class LogoutUseCaseFlow(
  private val `$this_mapToEntity`: Flow<UserInfoDto>,
  private val `this$0`: LogoutUseCaseImpl,
) : Flow<UserEntity> {
  override suspend fun collect(collector: FlowCollector<UserEntity>) {
    // Each call to collect collects the upstream flow again, through a new mapping collector.
    `$this_mapToEntity`.collect(LogoutUseCaseFlowCollector(collector, `this$0`))
  }
}
