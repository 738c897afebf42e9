/*
 * Builds GetCanUserWriteCommentQuery.ListChapterCommentV3 from two fields: the force-unwrapped h
 * result for field 0 and a boolean from ResponseReaderSupport.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2
import readers.ResponseReaderSupport

internal object ChapterCommentWriteItemReader : (j_2) -> GetCanUserWriteCommentQuery.ListChapterCommentV3 {
  /**
   * Arguments run in field order, so a null for field 0 throws at the !! before field 1 is read.
   */
  public override fun invoke(reader: j_2): GetCanUserWriteCommentQuery.ListChapterCommentV3 =
      GetCanUserWriteCommentQuery.ListChapterCommentV3(
      reader.h(GetCanUserWriteCommentQuery.ListChapterCommentV3.RESPONSE_FIELDS[0])!!,
      // Reads the second field as a non-null boolean.
      ResponseReaderSupport.readRequiredBoolean(reader,
          GetCanUserWriteCommentQuery.ListChapterCommentV3.RESPONSE_FIELDS[1])
    )
}
