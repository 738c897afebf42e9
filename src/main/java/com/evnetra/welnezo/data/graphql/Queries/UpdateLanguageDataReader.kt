/*
 * Parses the UpdateUserSystemLanguage mutation result into its __typename and the systemLanguage
 * string.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UpdateLanguageDataReader private constructor() : Function1<ResponseReader,
    UpdateLanguageMutation.UpdateUserSystemLanguage> {
  /**
   * Only __typename is forced with !!, and systemLanguage is passed on as read, so a null or
   * absent value arrives as null and does not throw.
   */
  override fun invoke(responseReader: ResponseReader): UpdateLanguageMutation.UpdateUserSystemLanguage =
      UpdateLanguageMutation.UpdateUserSystemLanguage(
          __typename = responseReader.readString(UpdateLanguageMutation.UpdateUserSystemLanguage.responseFields[0])!!,
          systemLanguage = responseReader.readString(UpdateLanguageMutation.UpdateUserSystemLanguage.responseFields[1])
      )

  companion object {
    val instance: UpdateLanguageDataReader = UpdateLanguageDataReader()
  }
}
