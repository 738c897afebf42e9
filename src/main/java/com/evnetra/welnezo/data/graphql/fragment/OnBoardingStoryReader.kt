/*
 * Builds an OnBoardingStory from four string fields of an Apollo ResponseReader, taken by position
 * in RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

import usermetric.OnBoardingStory

internal object OnBoardingStoryReader : (ResponseReader) -> OnBoardingStory {
  override fun invoke(reader: ResponseReader): OnBoardingStory {
    return reader.run {
      // Only the fourth string may be null; a null in any of the first three throws through `!!`.
      OnBoardingStory(
        readString(OnBoardingStory.RESPONSE_FIELDS[0])!!,
        readString(OnBoardingStory.RESPONSE_FIELDS[1])!!,
        readString(OnBoardingStory.RESPONSE_FIELDS[2])!!,
        readString(OnBoardingStory.RESPONSE_FIELDS[3])
      )
    }
  }
}
