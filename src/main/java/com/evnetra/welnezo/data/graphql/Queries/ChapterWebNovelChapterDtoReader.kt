/*
 * Passes the chapter object's reader to WebNovelChapterDto.invoke, giving ChapterReader a function
 * object it can hand to readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.WebNovelChapterDto

public object ChapterWebNovelChapterDtoReader : (ResponseReader) -> WebNovelChapterDto {
  public override fun invoke(reader: ResponseReader): WebNovelChapterDto =
      WebNovelChapterDto.invoke(reader)
}
