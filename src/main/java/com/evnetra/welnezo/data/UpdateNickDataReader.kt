/*
 * Builds UpdateNickData from an Apollo ResponseReader by reading the type name and a UserInfoDto
 * fragment, which UpdateNickUserInfoDtoReader parses.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto

internal object UpdateNickDataReader : Function1<ResponseReader, UpdateNickData> {
  override fun invoke(reader: ResponseReader): UpdateNickData = with(reader) {
    val __typename = readString(UpdateNickData.FIELDS[0])!!
    // The fragment field is taken from UpdateNickDataFragments.FIELDS, and a null result throws.
    val fragments = UpdateNickDataFragments(
      userInfoDto = readFragment<UserInfoDto>(UpdateNickDataFragments.FIELDS[0], UpdateNickUserInfoDtoReader)!!
    )
    UpdateNickData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
