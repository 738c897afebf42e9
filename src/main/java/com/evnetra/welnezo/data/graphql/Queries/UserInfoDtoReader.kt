/*
 * Adapts UserInfoDto's own parser into a function value, so UpdatePushDataReader can pass the
 * shared instance to readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UserInfoDtoReader private constructor() : Function1<ResponseReader, UserInfoDto> {
  /**
   * The reader is forwarded to UserInfoDto.invoke, which reads the fields.
   */
  override fun invoke(responseReader: ResponseReader): UserInfoDto = responseReader.run {
    UserInfoDto.invoke(responseReader)
  }

  companion object {
    val instance: UserInfoDtoReader = UserInfoDtoReader()
  }
}
