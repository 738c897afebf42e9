/*
 * Builds SignUpWithSsoMutation.Me: the type name plus a Fragments wrapper whose UserDto is parsed
 * by SignUpWithSsoFragmentsMapper.mapper. SignUpWithSsoDataMapper uses this for its me field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

internal class SignUpWithSsoLinkUserMapper : Function1<ResponseReader, SignUpWithSsoMutation.Me> {
  override fun invoke(reader: ResponseReader): SignUpWithSsoMutation.Me {
    return reader.run {
      // A null type name or fragment throws on the !!, so the call never returns a partly filled
      // Me.
      SignUpWithSsoMutation.Me(
          typename = readString(SignUpWithSsoMutation.Me.RESPONSE_FIELDS[0])!!,
          fragments = SignUpWithSsoMutation.Me.Fragments(
              userDto = readFragment<UserDto>(SignUpWithSsoMutation.Me.Fragments.RESPONSE_FIELDS[0]) { reader ->
                SignUpWithSsoFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : SignUpWithSsoLinkUserMapper = SignUpWithSsoLinkUserMapper()
  }
}
