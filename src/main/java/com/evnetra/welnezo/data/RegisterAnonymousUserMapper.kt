/*
 * Builds RegisterAnonymousUserMutation.Me for RegisterAnonymousUserDataMapper: a type-name string
 * plus a Fragments wrapper. The wrapper's UserDto is parsed by
 * RegisterAnonymousUserFragmentsMapper.mapper inside readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

internal class RegisterAnonymousUserMapper : Function1<ResponseReader, RegisterAnonymousUserMutation.Me> {
  override fun invoke(reader: ResponseReader): RegisterAnonymousUserMutation.Me {
    return reader.run {
      // Both reads end in !!, so a null type name or fragment throws instead of building a partial
      // Me.
      RegisterAnonymousUserMutation.Me(
          typename = readString(RegisterAnonymousUserMutation.Me.RESPONSE_FIELDS[0])!!,
          fragments = RegisterAnonymousUserMutation.Me.Fragments(
              userDto = readFragment<UserDto>(RegisterAnonymousUserMutation.Me.Fragments.RESPONSE_FIELDS[0]) { reader ->
                RegisterAnonymousUserFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : RegisterAnonymousUserMapper = RegisterAnonymousUserMapper()
  }
}
