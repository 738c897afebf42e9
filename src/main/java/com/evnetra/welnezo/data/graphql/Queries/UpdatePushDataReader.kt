/*
 * Parses the UpdateUserDetailPushSetting mutation result: the __typename string, then the
 * UserInfoDto fragment, which UserInfoDtoReader parses.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UpdatePushDataReader private constructor() : Function1<ResponseReader,
    UpdatePushMutation.UpdateUserDetailPushSetting> {
  /**
   * The result wraps the user data in Fragments, so callers reach it through
   * fragments.userInfoDto.
   */
  override fun invoke(responseReader: ResponseReader): UpdatePushMutation.UpdateUserDetailPushSetting =
      UpdatePushMutation.UpdateUserDetailPushSetting(
          __typename = responseReader.readString(UpdatePushMutation.UpdateUserDetailPushSetting.responseFields[0])!!,
          fragments = responseReader.run {
            // Both the type name and the fragment are forced with !!, so a response without user
            // info throws and does not yield an empty setting.
            UpdatePushMutation.UpdateUserDetailPushSetting.Fragments(
                userInfoDto = readFragment(UpdatePushMutation.UpdateUserDetailPushSetting.Fragments.responseFields[0], UserInfoDtoReader.instance)!!
            )
          }
      )

  companion object {
    val instance: UpdatePushDataReader = UpdatePushDataReader()
  }
}
