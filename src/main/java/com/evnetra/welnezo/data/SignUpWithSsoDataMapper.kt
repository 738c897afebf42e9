/*
 * Parses the LinkUserWithSSO payload of SignUpWithSsoMutation into its typed object.
 * SignUpWithSsoLinkUserMapper.mapper parses the nested me object between the two type-name reads.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader

internal class SignUpWithSsoDataMapper : Function1<ResponseReader, SignUpWithSsoMutation.LinkUserWithSSO> {
  override fun invoke(reader: ResponseReader): SignUpWithSsoMutation.LinkUserWithSSO {
    return reader.run {
      // Fields are looked up by index in LinkUserWithSSO.RESPONSE_FIELDS, and each is forced
      // non-null with !!.
      SignUpWithSsoMutation.LinkUserWithSSO(
          typename = readString(SignUpWithSsoMutation.LinkUserWithSSO.RESPONSE_FIELDS[0])!!,
          me = readObject<SignUpWithSsoMutation.Me>(SignUpWithSsoMutation.LinkUserWithSSO.RESPONSE_FIELDS[1]) { reader ->
            SignUpWithSsoLinkUserMapper.mapper.invoke(reader)
          }!!,
          typename_ = readString(SignUpWithSsoMutation.LinkUserWithSSO.RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    val mapper : SignUpWithSsoDataMapper = SignUpWithSsoDataMapper()
  }
}
