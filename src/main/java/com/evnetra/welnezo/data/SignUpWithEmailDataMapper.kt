/*
 * Parses the ConvertUserWithEmail payload of SignUpWithEmailMutation. It reads the type name at
 * index 0, the me object at index 1 through SignUpWithEmailConvertUserMapper.mapper, and the
 * typename_ string at index 2.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader

internal class SignUpWithEmailDataMapper : Function1<ResponseReader, SignUpWithEmailMutation.ConvertUserWithEmail> {
  override fun invoke(reader: ResponseReader): SignUpWithEmailMutation.ConvertUserWithEmail {
    return reader.run {
      // Each read ends in !!, so any null field in the payload throws a NullPointerException.
      SignUpWithEmailMutation.ConvertUserWithEmail(
          typename = readString(SignUpWithEmailMutation.ConvertUserWithEmail.RESPONSE_FIELDS[0])!!,
          me = readObject<SignUpWithEmailMutation.Me>(SignUpWithEmailMutation.ConvertUserWithEmail.RESPONSE_FIELDS[1]) { reader ->
            SignUpWithEmailConvertUserMapper.mapper.invoke(reader)
          }!!,
          typename_ = readString(SignUpWithEmailMutation.ConvertUserWithEmail.RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    val mapper : SignUpWithEmailDataMapper = SignUpWithEmailDataMapper()
  }
}
