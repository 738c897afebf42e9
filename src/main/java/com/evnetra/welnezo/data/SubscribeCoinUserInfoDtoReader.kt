/*
 * Wraps UserInfoDto's ResponseReader constructor as a Function1 so SubscribeCoinUserReader can
 * pass it to readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

internal object SubscribeCoinUserInfoDtoReader : Function1<ResponseReader, UserInfoDto> {
  override fun invoke(reader: ResponseReader): UserInfoDto = UserInfoDto(reader)
}
