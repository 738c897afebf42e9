/*
 * Reads the LikeStory mutation result from a response: its typename string and one double field,
 * both required.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object LikeStoryReader: (ResponseReader) -> LikeStoryMutation.LikeStory {
  override fun invoke(reader: ResponseReader): LikeStoryMutation.LikeStory {
      val f0 = reader.readString(LikeStoryMutation.LikeStory.RESPONSE_FIELDS[0])!!
      // A null double throws through the !! rather than defaulting to zero.
      val f1 = reader.readDouble(LikeStoryMutation.LikeStory.RESPONSE_FIELDS[1])!!
      return LikeStoryMutation.LikeStory(
        f0,
        f1
      )
  }
}
