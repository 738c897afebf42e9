/*
 * Parses the chapter's nextChapter object: first the type name, then the same object again as a
 * WebNovelChapterDto fragment via NextChapterWebNovelChapterDtoReader, with the result wrapped in
 * Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object NextChapterReader : (ResponseReader) -> StartEPUBChapterMutation.NextChapter {
  public override fun invoke(reader: ResponseReader):
      StartEPUBChapterMutation.NextChapter = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.NextChapter.fields[0])!!
    // Both reads are asserted with !!, so a nextChapter that is present but lacks the fragment
    // throws NullPointerException.
    val fragments = readFragment(StartEPUBChapterMutation.NextChapter.Fragments.fields[0], NextChapterWebNovelChapterDtoReader)!!
    StartEPUBChapterMutation.NextChapter(
      __typename = __typename,
      fragments = StartEPUBChapterMutation.NextChapter.Fragments(
        webNovelChapterDto = fragments
      )
    )
  }
}
