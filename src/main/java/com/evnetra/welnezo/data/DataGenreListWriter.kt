package com.evnetra.welnezo.data

/**
 * A null list writes nothing; otherwise each section is written in list order.
 */
internal object DataGenreListWriter : (List<MainHomeQuery.GenreSection>?, j6.l_2.a_2) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenreSection>?, listItemWriter: j6.l_2.a_2) {
    items?.forEach { listItemWriter.c(GenreSectionAdapter(it)) }
  }
  
}
