package com.evnetra.welnezo.data

/**
 * Typename and story fragment are both required; a null in either throws NullPointerException
 * during decoding.
 */
internal object FavoriteStoryItemReader : (j6.j_2) -> MainHomeQuery.StoryItem {
  override fun invoke(reader: j6.j_2): MainHomeQuery.StoryItem = 
  with(reader) {
    MainHomeQuery.StoryItem(
        __typename = h(MainHomeQuery.StoryItem.fields[0])!!,
        storyItemFragments = MainHomeQuery.StoryItem.StoryItemFragments(
          storyFragment = e(MainHomeQuery.StoryItem.StoryItemFragments.fields[0], StoryStoryDtoReader)!!
        )
      )
  }
  
}
