/*
 * Builds a StartEPUBChapterMutation.ChapterOption from the response by reading its type name, then
 * parsing the same object as a ChapterOptionDto fragment through ChapterOptionDtoReader and
 * wrapping the result in Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object ChapterOptionReader : (ResponseReader) -> StartEPUBChapterMutation.ChapterOption {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.ChapterOption = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.ChapterOption.fields[0])!!
    // The fragment is required, so a null result from readFragment makes the !! throw
    // NullPointerException.
    val fragments = readFragment(StartEPUBChapterMutation.ChapterOption.Fragments.fields[0], ChapterOptionDtoReader)!!
    StartEPUBChapterMutation.ChapterOption(
      __typename = __typename,
      fragments = StartEPUBChapterMutation.ChapterOption.Fragments(
        chapterOptionDto = fragments
      )
    )
  }
}
