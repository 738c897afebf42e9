package com.evnetra.welnezo.data

/**
 * Builds Onstage from fields[0] and fields[1]; a null typename, a null items list or any null
 * element throws NullPointerException.
 */
internal object DataCompanionOnstageReader : (j6.j_2) -> MainHomeQuery.Onstage {
  override fun invoke(reader: j6.j_2): MainHomeQuery.Onstage = 
  with(reader) {
    MainHomeQuery.Onstage(
        __typename = h(MainHomeQuery.Onstage.fields[0])!!,
        items = a(MainHomeQuery.Onstage.fields[1]) { reader: j6.j_2.a_2 ->
          
          reader.a(OnstageItemReader)
        }!!
             .map { it!! }
      )
  }
  
}
