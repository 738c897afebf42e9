/*
 * Builds one StoriesPlayed from an Apollo ResponseReader by position: a string, an int, a string
 * and a boolean.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

import usermetric.StoriesPlayed

internal object StoriesPlayedItemReader : (ResponseReader) -> StoriesPlayed {
  override fun invoke(reader: ResponseReader): StoriesPlayed {
    return reader.run {
      // Every field is required here, so any null throws through `!!`.
      StoriesPlayed(
        readString(StoriesPlayed.RESPONSE_FIELDS[0])!!,
        readInt(StoriesPlayed.RESPONSE_FIELDS[1])!!,
        readString(StoriesPlayed.RESPONSE_FIELDS[2])!!,
        readBoolean(StoriesPlayed.RESPONSE_FIELDS[3])!!
      )
    }
  }
}
