package com.evnetra.welnezo.data

import marshaller.GenreStoryAdapter

/**
 * A null list writes nothing; otherwise each genre story is written in list order.
 */
internal object GenreListWriter : (List<MainHomeQuery.GenreStory>?, j6.l_2.a_2) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenreStory>?, listItemWriter: j6.l_2.a_2) {
    items?.forEach { listItemWriter.c(GenreStoryAdapter(it)) }
  }
  
}
