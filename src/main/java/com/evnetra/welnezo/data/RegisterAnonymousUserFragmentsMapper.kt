/*
 * Turns a reader on the user fragment into a UserDto by calling UserDto.fromReader.
 * RegisterAnonymousUserMapper reaches it through the shared mapper below.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

internal class RegisterAnonymousUserFragmentsMapper : Function1<ResponseReader, UserDto> {
  override fun invoke(reader: ResponseReader): UserDto {
    return reader.run {
      UserDto.fromReader(reader = reader)
    }
  }

  companion object {
    val mapper : RegisterAnonymousUserFragmentsMapper = RegisterAnonymousUserFragmentsMapper()
  }
}
