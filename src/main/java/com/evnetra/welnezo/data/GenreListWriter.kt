/*
 * Writes each genre story to a list item writer, in list order, wrapped in GenreStoryAdapter from
 * marshaller; a null list writes nothing.
 */
package com.evnetra.welnezo.data

import marshaller.GenreStoryAdapter

internal object GenreListWriter : (List<MainHomeQuery.GenreStory>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenreStory>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(GenreStoryAdapter(it)) }
  }
  
}
