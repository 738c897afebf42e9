/*
 * Builds one HomeStoryGenresV3 entry of StoryGenreListQuery by reading its type name and then
 * parsing the same object as a GenreInfoDto fragment through GenreInfoDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object HomeStoryGenresV3Reader : (ResponseReader) -> StoryGenreListQuery.HomeStoryGenresV3
    {
  public override fun invoke(reader: ResponseReader): StoryGenreListQuery.HomeStoryGenresV3 =
      with(reader) {
    val __typename = readString(StoryGenreListQuery.HomeStoryGenresV3.fields[0])!!
    // A null fragment result fails the !! and aborts this item with NullPointerException.
    val fragments = readFragment(StoryGenreListQuery.HomeStoryGenresV3.Fragments.fields[0], GenreInfoDtoReader)!!
    StoryGenreListQuery.HomeStoryGenresV3(
      __typename = __typename,
      fragments = StoryGenreListQuery.HomeStoryGenresV3.Fragments(
        genreInfoDto = fragments
      )
    )
  }
}
