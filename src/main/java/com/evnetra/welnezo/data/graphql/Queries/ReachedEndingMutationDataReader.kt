/*
 * Builds ReachedEndingMutation.ReachedEnding from three fields in RESPONSE_FIELDS order:
 * __typename, achievement through IntFieldReader, and a nested ending object parsed by
 * ReachedEndingMutationReachedEndingReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fields.IntFieldReader
import responses.ResponseReader

public object ReachedEndingMutationDataReader : Function1<ResponseReader, ReachedEndingMutation.ReachedEnding>
    {
  public override fun invoke(reader: ResponseReader): ReachedEndingMutation.ReachedEnding {
    val __typename = reader.readString(ReachedEndingMutation.ReachedEnding.RESPONSE_FIELDS[0])!!
    val achievement =
        IntFieldReader.read(reader, ReachedEndingMutation.ReachedEnding.RESPONSE_FIELDS[1])
    // The nested ending object is required. A null object throws at the !!, while achievement has
    // no such check.
    val ending =
        reader.readObject(ReachedEndingMutation.ReachedEnding.RESPONSE_FIELDS[2],
        ReachedEndingMutationReachedEndingReader)!!
    return ReachedEndingMutation.ReachedEnding(
      __typename = __typename,
      achievement = achievement,
      ending = ending
    )
  }
}
