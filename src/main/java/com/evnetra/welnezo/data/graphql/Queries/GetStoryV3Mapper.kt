/*
 * Builds the story that EndingCollectionQuery returns. Scalar fields are read by index from
 * GetStoryV3.FIELDS, the nested image is passed to MainImageFileMapper, and the endings fragment,
 * read through the separate Fragments.FIELDS array, is passed to EndingsInfoDtoMapper.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE

internal object GetStoryV3Mapper : (ResponseReader) -> EndingCollectionQuery.GetStoryV3 {
  public override operator fun invoke(reader: ResponseReader): EndingCollectionQuery.GetStoryV3 {
    val fields = EndingCollectionQuery.GetStoryV3.FIELDS
    // Every field uses !! and throws NullPointerException when null except mainImageFile, which
    // may be null. For type, find returns the first STORY_SECTION_TYPE constant whose rawValue
    // equals the string, so an unmatched string does not fail.
    return EndingCollectionQuery.GetStoryV3(
      id = reader.readString(fields[0])!!,
      storyId = reader.readInt(fields[1])!!,
      name = reader.readString(fields[2])!!,
      onHiatus = reader.readBoolean(fields[3])!!,
      isFinished = reader.readBoolean(fields[4])!!,
      type = reader.readString(fields[5])!!.let {
        // Raw values without a matching constant map to UNKNOWN__
        STORY_SECTION_TYPE.values().find { type ->
          type.rawValue == it
        } ?: STORY_SECTION_TYPE.UNKNOWN__
      },
      authorName = reader.readString(fields[6])!!,
      isUp = reader.readBoolean(fields[7])!!,
      mainImageFile = reader.readObject(fields[8]) { reader ->
        MainImageFileMapper.invoke(reader)
      },
      fragments = EndingCollectionQuery.GetStoryV3.Fragments(
        endingsInfoDto = reader.readFragment(EndingCollectionQuery.GetStoryV3.Fragments.FIELDS[0]) { reader ->
            EndingsInfoDtoMapper.invoke(reader)
          }!!
      )
    )
  }
}
