/*
 * Writes each generation story to a list item writer, in list order, wrapped in
 * GenerationStoryAdapter from marshaller; a null list writes nothing.
 */
package com.evnetra.welnezo.data

import marshaller.GenerationStoryAdapter

internal object GenerationListWriter : (List<MainHomeQuery.GenerationStory>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenerationStory>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(GenerationStoryAdapter(it)) }
  }
  
}
