package com.evnetra.welnezo.data

import marshaller.DroppedItemAdapter

/**
 * A null list writes nothing; otherwise each dropped item is written in list order.
 */
internal object DroppedListWriter : (List<MainHomeQuery.DroppedItem>?, j6.l_2.a_2) -> Unit {
  override fun invoke(items: List<MainHomeQuery.DroppedItem>?, listItemWriter: j6.l_2.a_2) {
    items?.forEach { listItemWriter.c(DroppedItemAdapter(it)) }
  }
  
}
