/*
 * Adapts one listSubsCoinByApp list element by reading it as an object with
 * ListSubsCoinByAppReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal class ListSubsCoinByAppListReader : (ResponseReader.ListItemReader) -> GetProductQuery.ListSubsCoinByApp {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProductQuery.ListSubsCoinByApp {
    return reader.readObject(ListSubsCoinByAppReader())
  }
}
