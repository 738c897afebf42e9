/*
 * Parses the story object nested in a chapter. It converts the two enum-valued strings into
 * STORY_SECTION_TYPE and STORY_PLAY_TYPE constants, and reads the genre key and main image through
 * GenreKeyReader and MainImageFileReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE

public object StoryReader : (ResponseReader) -> StartEPUBChapterMutation.Story {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.Story = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.Story.fields[0])!!
    val name = readString(StartEPUBChapterMutation.Story.fields[1])!!
    // Raw values without a matching constant fall back to UNKNOWN__
    val sectionType = readString(StartEPUBChapterMutation.Story.fields[2])!!.let { rawValue ->
      STORY_SECTION_TYPE.values().find { it.rawValue == rawValue } ?: STORY_SECTION_TYPE.UNKNOWN__
    }
    // chapterCount is the one scalar read without !!, so a null count reaches the Story
    // constructor as null.
    val chapterCount = readInt(StartEPUBChapterMutation.Story.fields[3])
    // This uses the same lookup as sectionType: the raw string is compared against each constant's
    // rawValue, and only a null string throws, through the !!, while an unmatched string does not
    // throw.
    val playType = readString(StartEPUBChapterMutation.Story.fields[4])!!.let { rawValue ->
      STORY_PLAY_TYPE.values().find { it.rawValue == rawValue } ?: STORY_PLAY_TYPE.UNKNOWN__
    }
    // genreKey and mainImageFile are optional, and a null from readObject passes through to the
    // Story unchanged.
    val genreKey = readObject<StartEPUBChapterMutation.GenreKey>(StartEPUBChapterMutation.Story.fields[5]) {
          reader -> GenreKeyReader.invoke(reader)
    }
    val mainImageFile = readObject<StartEPUBChapterMutation.MainImageFile>(StartEPUBChapterMutation.Story.fields[6]) {
          reader -> MainImageFileReader.invoke(reader)
    }
    StartEPUBChapterMutation.Story(
      __typename = __typename,
            name = name,
            sectionType = sectionType,
            chapterCount = chapterCount,
            playType = playType,
            genreKey = genreKey,
            mainImageFile = mainImageFile
    )
  }
}
