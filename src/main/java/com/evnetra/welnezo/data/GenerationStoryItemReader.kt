/*
 * Builds a MainHomeQuery.GenerationStory from a response reader: its type name, plus a fragments
 * holder whose story fragment Story2StoryDtoReader parses.
 */
package com.evnetra.welnezo.data

internal object GenerationStoryItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> MainHomeQuery.GenerationStory {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.GenerationStory = 
  with(reader) {
    // If either value comes back null, !! throws NullPointerException, so no GenerationStory with
    // a missing fragment is ever built.
    MainHomeQuery.GenerationStory(
        __typename = h(MainHomeQuery.GenerationStory.fields[0])!!,
        generationStoryFragments = MainHomeQuery.GenerationStory.GenerationStoryFragments(
          storyFragment = e(MainHomeQuery.GenerationStory.GenerationStoryFragments.fields[0], Story2StoryDtoReader)!!
        )
      )
  }
  
}
