/*
 * Adapts UserInfoDto's invoke parser to Function1 so that PurchaseCoinV3UserReader can pass it to
 * readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PurchaseCoinUserFragmentsUserInfoDtoReader : Function1<ResponseReader, UserInfoDto> {
  override operator fun invoke(reader: ResponseReader): UserInfoDto = UserInfoDto.invoke(reader)
}
