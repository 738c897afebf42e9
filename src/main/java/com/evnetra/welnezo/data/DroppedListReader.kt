package com.evnetra.welnezo.data

/**
 * Each list element is decoded through DroppedItemReader, so both follow the same null rules.
 */
internal object DroppedListReader : (j6.j_2.a_2) -> MainHomeQuery.DroppedItem {
  override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.DroppedItem = reader.a(DroppedItemReader)
}
