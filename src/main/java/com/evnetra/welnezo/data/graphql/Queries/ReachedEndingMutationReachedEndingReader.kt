/*
 * Parses the nested ending object of ReachedEnding into ReachedEndingMutation.Ending. It takes
 * __typename as a required string and ending through IntFieldReader, at RESPONSE_FIELDS positions
 * 0 and 1.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fields.IntFieldReader
import responses.ResponseReader

public object ReachedEndingMutationReachedEndingReader : Function1<ResponseReader,
    ReachedEndingMutation.Ending> {
  public override fun invoke(reader: ResponseReader): ReachedEndingMutation.Ending {
    val __typename =
        reader.readString(ReachedEndingMutation.Ending.RESPONSE_FIELDS[0])!!
    val ending =
        IntFieldReader.read(reader, ReachedEndingMutation.Ending.RESPONSE_FIELDS[1])
    return ReachedEndingMutation.Ending(
      __typename = __typename,
      ending = ending
    )
  }
}
