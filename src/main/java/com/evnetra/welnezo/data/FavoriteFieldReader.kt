/*
 * Reads one favorite list item as an object, delegating its fields to FavoriteReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object FavoriteFieldReader : (ResponseReader.ListItemReader) -> FavoriteStoriesQuery.Favorite {
  override fun invoke(reader: ResponseReader.ListItemReader): FavoriteStoriesQuery.Favorite =
      reader.readObject(FavoriteReader)
}
