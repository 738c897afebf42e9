/*
 * Maps the ReportChapterComment result to its data class, reading __typename as a required string
 * and id through IntFieldReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fields.IntFieldReader
import responses.ResponseReader

public object ReportChapterCommentMutationDataReader :
    Function1<ResponseReader, ReportChapterCommentMutation.ReportChapterComment> {
  public override
      fun invoke(reader: ResponseReader): ReportChapterCommentMutation.ReportChapterComment {
    val __typename =
        reader.readString(ReportChapterCommentMutation.ReportChapterComment.RESPONSE_FIELDS[0])!!
    // id has no !!, so whether a missing id is accepted depends on IntFieldReader.read and the id
    // parameter's type.
    val id =
        IntFieldReader.read(reader, ReportChapterCommentMutation.ReportChapterComment.RESPONSE_FIELDS[1])
    return ReportChapterCommentMutation.ReportChapterComment(
      __typename = __typename,
      id = id
    )
  }
}
