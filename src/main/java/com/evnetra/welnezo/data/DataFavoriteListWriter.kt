/*
 * Writes each favorite section to a list item writer, in list order, wrapped in
 * FavoriteSectionAdapter; a null list writes nothing.
 */
package com.evnetra.welnezo.data

internal object DataFavoriteListWriter : (List<MainHomeQuery.FavoriteSection>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.FavoriteSection>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(FavoriteSectionAdapter(it)) }
  }
  
}
