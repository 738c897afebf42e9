/*
 * Builds one favorite section from a response object, reading its fields by index into
 * Favorite.RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.FavoriteStoriesQuery.Favorite.Companion.RESPONSE_FIELDS

internal object FavoriteReader : (ResponseReader) -> FavoriteStoriesQuery.Favorite {
  override fun invoke(reader: ResponseReader): FavoriteStoriesQuery.Favorite {
    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
    val title = reader.readString(RESPONSE_FIELDS[1])!!
    val key = reader.readString(RESPONSE_FIELDS[2])
    val stories = reader.readList(RESPONSE_FIELDS[3], StoryFieldReader)
    return FavoriteStoriesQuery.Favorite(
      __typename = __typename,
      title = title,
      key = key,
      stories = stories!!.map {
        it!!
      }
    )
  }
}
