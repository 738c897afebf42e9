package com.evnetra.welnezo.data

import marshaller.GenerationStoryAdapter

/**
 * A null list writes nothing; otherwise each generation story is written in list order.
 */
internal object GenerationListWriter : (List<MainHomeQuery.GenerationStory>?, j6.l_2.a_2) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenerationStory>?, listItemWriter: j6.l_2.a_2) {
    items?.forEach { listItemWriter.c(GenerationStoryAdapter(it)) }
  }
  
}
