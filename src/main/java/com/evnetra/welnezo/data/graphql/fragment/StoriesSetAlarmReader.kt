/*
 * Reads one list element as an int, for use as an Apollo list item reader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object StoriesSetAlarmReader : (ResponseReader.ListItemReader) -> Int {
  override fun invoke(reader: ResponseReader.ListItemReader): Int {
    return reader.readInt()
  }
}
