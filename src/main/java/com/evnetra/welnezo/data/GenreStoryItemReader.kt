/*
 * Builds a MainHomeQuery.GenreStory from a response reader: its type name, plus a fragments holder
 * whose story fragment Story1StoryDtoReader parses.
 */
package com.evnetra.welnezo.data

internal object GenreStoryItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> MainHomeQuery.GenreStory {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.GenreStory = 
  with(reader) {
    // If either value comes back null, !! throws NullPointerException.
    MainHomeQuery.GenreStory(
        __typename = h(MainHomeQuery.GenreStory.fields[0])!!,
        genreStoryFragments = MainHomeQuery.GenreStory.GenreStoryFragments(
          storyFragment = e(MainHomeQuery.GenreStory.GenreStoryFragments.fields[0], Story1StoryDtoReader)!!
        )
      )
  }
  
}
