package com.evnetra.welnezo.data

/**
 * Each list element is decoded through GenreStoryItemReader, so both follow the same null rules.
 */
internal object GenreStoriesReader : (j6.j_2.a_2) -> MainHomeQuery.GenreStory {
  override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.GenreStory = reader.a(GenreStoryItemReader)
}
