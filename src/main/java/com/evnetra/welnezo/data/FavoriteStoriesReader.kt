package com.evnetra.welnezo.data

/**
 * Each list element is decoded through FavoriteStoryItemReader, so both follow the same null
 * rules.
 */
internal object FavoriteStoriesReader : (j6.j_2.a_2) -> MainHomeQuery.StoryItem {
  override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.StoryItem = reader.a(FavoriteStoryItemReader)
}
