/*
 * Builds RegisterUserWithEmailMutation.Me from the reader that RegisterUserWithEmailDataMapper
 * passes for its me field. It reads the type name, then the user fragment through
 * RegisterUserWithEmailFragmentsMapper.mapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

internal class RegisterUserWithEmailUserMapper : Function1<ResponseReader, RegisterUserWithEmailMutation.Me> {
  override fun invoke(reader: ResponseReader): RegisterUserWithEmailMutation.Me {
    return reader.run {
      // The fragment is read with the key at Fragments.RESPONSE_FIELDS[0], not Me.RESPONSE_FIELDS.
      // A null fragment throws on the !!.
      RegisterUserWithEmailMutation.Me(
          typename = readString(RegisterUserWithEmailMutation.Me.RESPONSE_FIELDS[0])!!,
          fragments = RegisterUserWithEmailMutation.Me.Fragments(
              userDto = readFragment<UserDto>(RegisterUserWithEmailMutation.Me.Fragments.RESPONSE_FIELDS[0]) { reader ->
                RegisterUserWithEmailFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : RegisterUserWithEmailUserMapper = RegisterUserWithEmailUserMapper()
  }
}
