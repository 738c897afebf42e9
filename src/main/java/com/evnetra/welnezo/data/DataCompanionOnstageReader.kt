/*
 * Builds a MainHomeQuery.Onstage from a response reader: a type name plus an items list, where
 * OnstageItemReader reads each list entry as an object.
 */
package com.evnetra.welnezo.data

internal object DataCompanionOnstageReader : (com.apollographql.apollo.api.internal.ResponseReader) -> MainHomeQuery.Onstage {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.Onstage = 
  with(reader) {
    // A null type name, a null list or a null entry throws NullPointerException through !!, so no
    // partly filled Onstage is returned.
    MainHomeQuery.Onstage(
        __typename = h(MainHomeQuery.Onstage.fields[0])!!,
        items = a(MainHomeQuery.Onstage.fields[1]) { reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader ->
          
          reader.readObject(OnstageItemReader)
        }!!
             .map { it!! }
      )
  }
  
}
