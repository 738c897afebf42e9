/*
 * Builds UpdateBirthDateTokenData from an Apollo ResponseReader: it reads the type name, then
 * parses a UserInfoDto fragment with UpdateBirthDateTokenUserInfoDtoReader and wraps it in
 * UpdateBirthDateTokenDataFragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

internal object UpdateBirthDateTokenDataReader : Function1<ResponseReader, UpdateBirthDateTokenData> {
  override fun invoke(reader: ResponseReader): UpdateBirthDateTokenData = with(reader) {
    // A null type name throws at once, before any fragment is read.
    val __typename = readString(UpdateBirthDateTokenData.FIELDS[0])!!
    val fragments = UpdateBirthDateTokenDataFragments(
      userInfoDto = readFragment<UserInfoDto>(UpdateBirthDateTokenDataFragments.FIELDS[0], UpdateBirthDateTokenUserInfoDtoReader)!!
    )
    UpdateBirthDateTokenData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
