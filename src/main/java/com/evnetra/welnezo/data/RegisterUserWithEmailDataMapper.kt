/*
 * Parses the RegisterUser payload of RegisterUserWithEmailMutation. It takes two type-name strings
 * from RESPONSE_FIELDS indexes 0 and 2 and the me object from index 1, and
 * RegisterUserWithEmailUserMapper.mapper parses me.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader

internal class RegisterUserWithEmailDataMapper : Function1<ResponseReader, RegisterUserWithEmailMutation.RegisterUser> {
  override fun invoke(reader: ResponseReader): RegisterUserWithEmailMutation.RegisterUser {
    return reader.run {
      // Every field is forced non-null with !!, so a null value in the response throws a
      // NullPointerException.
      RegisterUserWithEmailMutation.RegisterUser(
          typename = readString(RegisterUserWithEmailMutation.RegisterUser.RESPONSE_FIELDS[0])!!,
          me = readObject<RegisterUserWithEmailMutation.Me>(RegisterUserWithEmailMutation.RegisterUser.RESPONSE_FIELDS[1]) { reader ->
            RegisterUserWithEmailUserMapper.mapper.invoke(reader)
          }!!,
          typename_ = readString(RegisterUserWithEmailMutation.RegisterUser.RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    val mapper : RegisterUserWithEmailDataMapper = RegisterUserWithEmailDataMapper()
  }
}
