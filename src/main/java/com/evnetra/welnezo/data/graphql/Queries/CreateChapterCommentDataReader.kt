/*
 * Builds CreateChapterCommentData from the response object of a newly created comment. The scalar
 * fields come first, and the raw type string is mapped onto the CHAPTER_COMMENT_TYPE enum. Two
 * nested objects are then read, with ChapterCommentStoryDataReader and
 * ChapterCommentChapterDataReader parsing them. Each string and nested object is forced non-null
 * with !!, so a null in any of them stops the whole parse.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import readers.BooleanFieldReader
import readers.IntFieldReader

internal object CreateChapterCommentDataReader : Function1<ResponseReader, CreateChapterCommentData> {
  override fun invoke(reader: ResponseReader): CreateChapterCommentData {
    val content = reader.readString(CreateChapterCommentData.RESPONSE_FIELDS[0])!!
    val id = IntFieldReader.read(reader, CreateChapterCommentData.RESPONSE_FIELDS[1])
    val userId = IntFieldReader.read(reader, CreateChapterCommentData.RESPONSE_FIELDS[2])
    val isLiked = BooleanFieldReader.read(reader, CreateChapterCommentData.RESPONSE_FIELDS[3])
    // Raw values without a matching constant fall back to UNKNOWN__
    val type = reader.readString(CreateChapterCommentData.RESPONSE_FIELDS[4])!!.let {
      var type_: CHAPTER_COMMENT_TYPE? = null
      // A linear search for an exact, case-sensitive rawValue match, where break stops at the
      // first constant that matches.
      for (v in CHAPTER_COMMENT_TYPE.values()) {
        if (v.rawValue == it) {
          type_ = v
          break
        }
      }
      type_ ?: CHAPTER_COMMENT_TYPE.UNKNOWN__
    }
    // readObject passes the nested object's reader to ChapterCommentStoryDataReader, whose own !!
    // checks apply inside that object.
    val story =
        reader.readObject<ChapterCommentStoryData>(CreateChapterCommentData.RESPONSE_FIELDS[5],
            ChapterCommentStoryDataReader)!!
    val chapter =
        reader.readObject<ChapterCommentChapterData>(CreateChapterCommentData.RESPONSE_FIELDS[6],
            ChapterCommentChapterDataReader)!!
    return CreateChapterCommentData(
      content = content,
      id = id,
      userId = userId,
      isLiked = isLiked,
      type = type,
      story = story,
      chapter = chapter
    )
  }
}
