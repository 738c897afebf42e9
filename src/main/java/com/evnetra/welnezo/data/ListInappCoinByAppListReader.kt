/*
 * Adapts one listInappCoinByApp list element by reading it as an object with
 * ListInappCoinByAppReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal class ListInappCoinByAppListReader : (ResponseReader.ListItemReader) -> GetProductQuery.ListInappCoinByApp {
  override fun invoke(reader: ResponseReader.ListItemReader): GetProductQuery.ListInappCoinByApp {
    return reader.readObject(ListInappCoinByAppReader())
  }
}
