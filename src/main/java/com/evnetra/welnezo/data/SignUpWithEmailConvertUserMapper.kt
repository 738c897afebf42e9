/*
 * Builds SignUpWithEmailMutation.Me from the reader for the converted user's me object. It reads
 * the type name and then the UserDto fragment through SignUpWithEmailFragmentsMapper.mapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

internal class SignUpWithEmailConvertUserMapper : Function1<ResponseReader, SignUpWithEmailMutation.Me> {
  override fun invoke(reader: ResponseReader): SignUpWithEmailMutation.Me {
    return reader.run {
      // Both fields use !!, so a null type name or user fragment throws instead of producing an
      // incomplete Me.
      SignUpWithEmailMutation.Me(
          typename = readString(SignUpWithEmailMutation.Me.RESPONSE_FIELDS[0])!!,
          fragments = SignUpWithEmailMutation.Me.Fragments(
              userDto = readFragment<UserDto>(SignUpWithEmailMutation.Me.Fragments.RESPONSE_FIELDS[0]) { reader ->
                SignUpWithEmailFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : SignUpWithEmailConvertUserMapper = SignUpWithEmailConvertUserMapper()
  }
}
