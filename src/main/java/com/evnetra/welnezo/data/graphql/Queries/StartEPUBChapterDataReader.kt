/*
 * Top-level reader for the StartEPUBChapter result. It reads the type name and duration, then
 * descends into the chapter, where ChapterReader calls each nested reader in turn.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object StartEPUBChapterDataReader : (ResponseReader) -> StartEPUBChapterMutation.StartEPUBChapter
    {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.StartEPUBChapter = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.StartEPUBChapter.fields[0])!!
    // readInt yields Int?, and the !! makes duration required.
    val duration = readInt(StartEPUBChapterMutation.StartEPUBChapter.fields[1])!!
    // The chapter object is required too, so a null chapter throws NullPointerException here and
    // nothing below it is built.
    val chapter = readObject<StartEPUBChapterMutation.Chapter>(StartEPUBChapterMutation.StartEPUBChapter.fields[2]) {
          reader -> ChapterReader.invoke(reader)
    }!!
    StartEPUBChapterMutation.StartEPUBChapter(
      __typename = __typename,
      duration = duration,
      chapter = chapter
    )
  }
}
