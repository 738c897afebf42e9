/*
 * Converts a response reader into RequestTtsData, taking id from field 0 and state from field 1.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import requesttts.RequestTtsData

internal object RequestTtsDataReader : Function1<ResponseReader, RequestTtsData> {
  /**
   * A null in either field throws instead of returning a partial object.
   */
  public override fun invoke(reader: ResponseReader): RequestTtsData =
      RequestTtsData(id = reader.readString(RequestTtsData.fields[0])!!,
      state = reader.readString(RequestTtsData.fields[1]) as String)
}
