/*
 * Parses the chapter object of a StartEPUBChapterMutation response. Each nested object goes
 * through its own reader object, and the chapter's own fields go through the WebNovelChapterDto
 * fragment parser. The indices 0 to 5 used here must match the positions in Chapter.fields, and
 * the fragment index must match Chapter.Fragments.fields.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object ChapterReader : (ResponseReader) -> StartEPUBChapterMutation.Chapter {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.Chapter = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.Chapter.fields[0])!!
    // previousChapter, nextChapter, epubFile and chapterOption have no !!, so a null from
    // readObject for an absent or null field passes straight into the constructor.
    val previousChapter = readObject<StartEPUBChapterMutation.PreviousChapter>(StartEPUBChapterMutation.Chapter.fields[1]) {
          reader -> PreviousChapterReader.invoke(reader)
    }
    val nextChapter = readObject<StartEPUBChapterMutation.NextChapter>(StartEPUBChapterMutation.Chapter.fields[2]) {
          reader -> NextChapterReader.invoke(reader)
    }
    val epubFile = readObject<StartEPUBChapterMutation.EpubFile>(StartEPUBChapterMutation.Chapter.fields[3]) {
          reader -> EpubFileReader.invoke(reader)
    }
    // story is the only nested object here asserted with !!, so a null story throws
    // NullPointerException and fails the whole parse.
    val story = readObject<StartEPUBChapterMutation.Story>(StartEPUBChapterMutation.Chapter.fields[4]) {
          reader -> StoryReader.invoke(reader)
    }!!
    val chapterOption = readObject<StartEPUBChapterMutation.ChapterOption>(StartEPUBChapterMutation.Chapter.fields[5]) {
          reader -> ChapterOptionReader.invoke(reader)
    }
    // The fragment is read from this same chapter object, not from a child field, and a missing
    // fragment throws on the !!.
    val fragments = readFragment(StartEPUBChapterMutation.Chapter.Fragments.fields[0], ChapterWebNovelChapterDtoReader)!!
    StartEPUBChapterMutation.Chapter(
      __typename = __typename,
            previousChapter = previousChapter,
            nextChapter = nextChapter,
            epubFile = epubFile,
            story = story,
            chapterOption = chapterOption,
            fragments = StartEPUBChapterMutation.Chapter.Fragments(
        webNovelChapterDto = fragments
      )
    )
  }
}
