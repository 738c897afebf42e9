/*
 * Writes each generation section to a list item writer, in list order, wrapped in
 * EndingSectionBinding; a null list writes nothing.
 */
package com.evnetra.welnezo.data

internal object DataGenerationListWriter : (List<MainHomeQuery.GenerationSection>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.GenerationSection>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(EndingSectionBinding(it)) }
  }
  
}
