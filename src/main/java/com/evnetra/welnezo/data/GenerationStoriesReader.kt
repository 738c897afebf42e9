package com.evnetra.welnezo.data

/**
 * Each list element is decoded through GenerationStoryItemReader, so both follow the same null
 * rules.
 */
internal object GenerationStoriesReader : (j6.j_2.a_2) -> MainHomeQuery.GenerationStory {
  override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.GenerationStory = reader.a(GenerationStoryItemReader)
}
