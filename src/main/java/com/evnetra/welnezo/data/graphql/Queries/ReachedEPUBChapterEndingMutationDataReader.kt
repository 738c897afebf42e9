/*
 * Maps the mutation's response object to
 * ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding. It reads __typename as a required
 * string and ending through DoubleFieldReader, in RESPONSE_FIELDS order.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fields.DoubleFieldReader
import responses.ResponseReader

public object ReachedEPUBChapterEndingMutationDataReader :
    Function1<ResponseReader, ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding> {
  public override
      fun invoke(reader: ResponseReader): ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding {
    val __typename =
        reader.readString(ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding.RESPONSE_FIELDS[0])!!
    // Unlike __typename, ending has no !!, so null handling is left to DoubleFieldReader.read and
    // the ending parameter's type.
    val ending =
        DoubleFieldReader.read(reader,
        ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding.RESPONSE_FIELDS[1])
    return ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEnding(
      __typename = __typename,
      ending = ending
    )
  }
}
