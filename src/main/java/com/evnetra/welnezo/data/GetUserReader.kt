/*
 * Builds a GetUserQuery.GetUser from a response by reading its typename string, then its UserDto
 * fragment through UserDtoReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

object GetUserReader: (ResponseReader) -> GetUserQuery.GetUser {
  override fun invoke(reader: ResponseReader): GetUserQuery.GetUser {
      // The !! makes a missing field throw instead of yielding a partial user.
      val f0 = reader.readString(GetUserQuery.GetUser.RESPONSE_FIELDS[0])!!
      val f1 = reader.readFragment<UserDto>(GetUserQuery.GetUser.Fragments.RESPONSE_FIELDS[0], UserDtoReader)!!
      return GetUserQuery.GetUser(
        f0,
        GetUserQuery.GetUser.Fragments(f1)
      )
  }
}
