package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter2.UserInfoDto

public class LoginWithSsoUseCaseFlowCollector<T>(
  private val `$collector`: FlowCollector<UserEntity>,
  private val `this$0`: LoginWithSsoUseCaseImpl,
) : FlowCollector<T> {
  // Maps each upstream DTO to a UserEntity and passes it downstream.
  override suspend fun emit(`value`: T) {
    // A non-UserInfoDto item throws ClassCastException; the smart cast lets the mapper accept it.
    `value` as UserInfoDto
    `$collector`.emit(`this$0`.mapper.toUserEntity(`value`))
  }
}
