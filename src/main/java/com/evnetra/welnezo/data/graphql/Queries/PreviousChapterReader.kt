/*
 * Parses the chapter's previousChapter object the same way NextChapterReader handles nextChapter:
 * type name first, then the WebNovelChapterDto fragment via
 * PreviousChapterWebNovelChapterDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object PreviousChapterReader : (ResponseReader) -> StartEPUBChapterMutation.PreviousChapter {
  public override fun invoke(reader: ResponseReader):
      StartEPUBChapterMutation.PreviousChapter = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.PreviousChapter.fields[0])!!
    // ChapterReader treats previousChapter itself as optional, but once it is present its fragment
    // is required, and a null throws NullPointerException.
    val fragments = readFragment(StartEPUBChapterMutation.PreviousChapter.Fragments.fields[0], PreviousChapterWebNovelChapterDtoReader)!!
    StartEPUBChapterMutation.PreviousChapter(
      __typename = __typename,
      fragments = StartEPUBChapterMutation.PreviousChapter.Fragments(
        webNovelChapterDto = fragments
      )
    )
  }
}
