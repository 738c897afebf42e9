/*
 * Parses the RegisterAnonymousUser payload of RegisterAnonymousUserMutation from an Apollo
 * ResponseReader. It reads the type name, the nested me object and a second type-name string, and
 * hands me to RegisterAnonymousUserMapper.mapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader

internal class RegisterAnonymousUserDataMapper : Function1<ResponseReader, RegisterAnonymousUserMutation.RegisterAnonymousUser> {
  override fun invoke(reader: ResponseReader): RegisterAnonymousUserMutation.RegisterAnonymousUser {
    return reader.run {
      RegisterAnonymousUserMutation.RegisterAnonymousUser(
          typename = readString(RegisterAnonymousUserMutation.RegisterAnonymousUser.RESPONSE_FIELDS[0])!!,
          me = readObject<RegisterAnonymousUserMutation.Me>(RegisterAnonymousUserMutation.RegisterAnonymousUser.RESPONSE_FIELDS[1]) { reader ->
            RegisterAnonymousUserMapper.mapper.invoke(reader)
          }!!,
          typename_ = readString(RegisterAnonymousUserMutation.RegisterAnonymousUser.RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    /**
     * Shared instance; the class holds no state, so one copy can serve every call.
     */
    val mapper : RegisterAnonymousUserDataMapper = RegisterAnonymousUserDataMapper()
  }
}
