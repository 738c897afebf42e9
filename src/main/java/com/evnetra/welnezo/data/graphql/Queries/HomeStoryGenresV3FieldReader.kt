/*
 * Reads one list element of the genre list query by reading the item as an object and handing it
 * to HomeStoryGenresV3Reader for its fields.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object HomeStoryGenresV3FieldReader : (ResponseReader.ListItemReader) -> StoryGenreListQuery.HomeStoryGenresV3
    {
  public override fun invoke(reader: ResponseReader.ListItemReader): StoryGenreListQuery.HomeStoryGenresV3 =
      reader.readObject<StoryGenreListQuery.HomeStoryGenresV3> {
    HomeStoryGenresV3Reader.invoke(it)
    }
}
