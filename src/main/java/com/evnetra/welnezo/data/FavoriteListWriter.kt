package com.evnetra.welnezo.data

import marshaller.StoryItemAdapter

/**
 * A null list writes nothing; otherwise each story item is written in list order.
 */
internal object FavoriteListWriter : (List<MainHomeQuery.StoryItem>?, j6.l_2.a_2) -> Unit {
  override fun invoke(items: List<MainHomeQuery.StoryItem>?, listItemWriter: j6.l_2.a_2) {
    items?.forEach { listItemWriter.c(StoryItemAdapter(it)) }
  }
  
}
