/*
 * Writes a list of ints as int elements, one per item; a null list writes nothing.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object StoriesSetAlarmListWriter : (List<Int>?, ListItemWriter) -> Unit {
  override fun invoke(list: List<Int>?, itemWriter: ListItemWriter) {
    list?.forEach { item ->
      itemWriter.writeInt(item)
    }
  }
}
