/*
 * Converts a response reader into SendAppEventData, with errorCode from field 0 and
 * nextScheduledSec from field 1.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import graphqlutil.DoubleFieldReader
import sendappevent.SendAppEventData

internal object SendAppEventDataReader : Function1<ResponseReader, SendAppEventData> {
  /**
   * Throws if errorCode is null or if the second read is not a non-null Double.
   */
  public override fun invoke(reader: ResponseReader): SendAppEventData =
      SendAppEventData(errorCode = reader.readString(SendAppEventData.fields[0])!!,
      nextScheduledSec = DoubleFieldReader.read(reader,
      SendAppEventData.fields[1]) as Double)
}
