/*
 * Builds UpdatePasswordData from an Apollo ResponseReader by reading the type name, then a
 * UserInfoDto fragment through UpdatePasswordUserInfoDtoReader, wrapped in
 * UpdatePasswordDataFragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

internal object UpdatePasswordDataReader : Function1<ResponseReader, UpdatePasswordData> {
  override fun invoke(reader: ResponseReader): UpdatePasswordData = with(reader) {
    val __typename = readString(UpdatePasswordData.FIELDS[0])!!
    // The !! turns a null fragment into a NullPointerException, so the built data always carries a
    // userInfoDto.
    val fragments = UpdatePasswordDataFragments(
      userInfoDto = readFragment<UserInfoDto>(UpdatePasswordDataFragments.FIELDS[0], UpdatePasswordUserInfoDtoReader)!!
    )
    UpdatePasswordData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
