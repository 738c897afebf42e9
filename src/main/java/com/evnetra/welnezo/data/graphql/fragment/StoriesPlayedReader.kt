/*
 * Reads one StoriesPlayed list element as an object, leaving the field reading to
 * StoriesPlayedItemReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

import usermetric.StoriesPlayed

internal object StoriesPlayedReader : (ResponseReader.ListItemReader) -> StoriesPlayed {
  override fun invoke(reader: ResponseReader.ListItemReader): StoriesPlayed {
    return reader.readObject(StoriesPlayedItemReader)
  }
}
