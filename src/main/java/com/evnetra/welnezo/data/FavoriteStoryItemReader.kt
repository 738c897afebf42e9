/*
 * Builds a MainHomeQuery.StoryItem from a response reader: its type name, plus a fragments holder
 * whose story fragment StoryStoryDtoReader parses.
 */
package com.evnetra.welnezo.data

internal object FavoriteStoryItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> MainHomeQuery.StoryItem {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.StoryItem = 
  with(reader) {
    // If either value comes back null, !! throws NullPointerException.
    MainHomeQuery.StoryItem(
        __typename = h(MainHomeQuery.StoryItem.fields[0])!!,
        storyItemFragments = MainHomeQuery.StoryItem.StoryItemFragments(
          storyFragment = e(MainHomeQuery.StoryItem.StoryItemFragments.fields[0], StoryStoryDtoReader)!!
        )
      )
  }
  
}
