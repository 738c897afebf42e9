/*
 * Builds the user object nested in SubscribeCoinData by reading its type name, then a UserInfoDto
 * fragment through SubscribeCoinUserInfoDtoReader, wrapped in SubscribeCoinUserFragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

internal object SubscribeCoinUserReader : Function1<ResponseReader, SubscribeCoinUser> {
  override fun invoke(reader: ResponseReader): SubscribeCoinUser = with(reader) {
    val __typename = readString(SubscribeCoinUser.FIELDS[0])!!
    // Because of the !!, a null fragment result throws NullPointerException, so fragments never
    // holds a null userInfoDto.
    val fragments = SubscribeCoinUserFragments(
      userInfoDto = readFragment<UserInfoDto>(SubscribeCoinUserFragments.FIELDS[0], SubscribeCoinUserInfoDtoReader)!!
    )
    SubscribeCoinUser(
      __typename = __typename,
      fragments = fragments
    )
  }
}
