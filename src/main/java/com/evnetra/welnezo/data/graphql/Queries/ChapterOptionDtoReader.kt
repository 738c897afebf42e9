/*
 * Wraps ChapterOptionDto's own invoke parser as a function object, so ChapterOptionReader can hand
 * it to readFragment as the fragment block.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ChapterOptionDto

public object ChapterOptionDtoReader : (ResponseReader) -> ChapterOptionDto {
  public override fun invoke(reader: ResponseReader): ChapterOptionDto =
      ChapterOptionDto.invoke(reader)
}
