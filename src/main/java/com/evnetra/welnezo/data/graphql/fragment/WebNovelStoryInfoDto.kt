/*
 * Turns one story object from a GraphQL response, read through an Apollo ResponseReader, into an
 * immutable WebNovelStoryInfoDto. The companion's RESPONSE_FIELDS array gives each field's
 * response name, kind and nullability. invoke reads the fields by their position in that array, so
 * the array order and the indexes used in invoke must stay in step. Enum fields arrive as strings
 * and are matched to constants by rawValue. Nested objects and the weekday list are built from the
 * nested classes' own field arrays, and the bundled fragment is read last into
 * WebNovelStoryInfoFragments.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import json.JsonMapParams
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * Holds one story's fields. The nullable properties match the fields flagged nullable (the true
 * argument) in RESPONSE_FIELDS, and every other property must be present in the response.
 */
data class WebNovelStoryInfoDto(
  val __typename: String,
  val storyId: Int,
  val name: String,
  val isFinished: Boolean,
  val onHiatus: Boolean,
  val authorName: String,
  val storyDetailInfo: JsonMapParams?,
  val oneLineDesc: String,
  val topic: String,
  val targetAge: String,
  val myFavorite: Boolean,
  val totalNumOfChapterComments: Int,
  val sectionType: STORY_SECTION_TYPE,
  val isSubscribed: Boolean,
  val isAdult: Boolean,
  val hasAdultChapter: Boolean,
  val bundleId: Int?,
  val playType: STORY_PLAY_TYPE,
  val genreKey: WebNovelStoryGenreKey?,
  val storyWeekdays: List<WebNovelStoryWeekday>?,
  val fragments: WebNovelStoryInfoFragments
) {
  /**
   * Holds the field layout and the factory that builds a story from a ResponseReader.
   */
  companion object {
    @JvmField
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("storyId", "storyId", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forBoolean("isFinished", "isFinished", null, false, null), ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
        ResponseField.forString("authorName", "authorName", null, false, null), ResponseField.forCustomType("storyDetailInfo", "storyDetailInfo", null, true, CustomType.JSONOBJECT, null),
        ResponseField.forString("oneLineDesc", "oneLineDesc", null, false, null), ResponseField.forString("topic", "topic", null, false, null), ResponseField.forString("targetAge", "targetAge", null, false, null),
        ResponseField.forBoolean("myFavorite", "myFavorite", null, false, null),
        ResponseField.forInt("totalNumOfChapterComments", "totalNumOfChapterComments", null, false, null),
        ResponseField.forEnum("sectionType", "sectionType", null, false, null),
        ResponseField.forBoolean("isSubscribed", "isSubscribed", null, false, null),
        ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
        ResponseField.forBoolean("hasAdultChapter", "hasAdultChapter", null, false, null),
        ResponseField.forInt("bundleId", "bundleId", null, true, null),
        ResponseField.forEnum("playType", "playType", null, false, null),
        ResponseField.forObject("genreKey", "genreKey", null, true, null),
        ResponseField.forList("storyWeekdays", "storyWeekdays", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
)

    /**
     * Reads indexes 0 through 19 in array order and builds the DTO. A null for any required
     * string, enum or fragment fails at its !! with a NullPointerException. storyDetailInfo,
     * bundleId, genreKey and storyWeekdays may come back null.
     */
    operator fun invoke(reader: ResponseReader): WebNovelStoryInfoDto {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val storyId = IntFieldReader.readInt(reader, RESPONSE_FIELDS[1])
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      val isFinished = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[3])
      val onHiatus = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[4])
      val authorName = reader.readString(RESPONSE_FIELDS[5])!!
      // The cast is needed because readCustomType takes a CustomTypeField, and index 6 was built
      // with forCustomType, so it holds one.
      val storyDetailInfo = reader.readCustomType<JsonMapParams>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
      val oneLineDesc = reader.readString(RESPONSE_FIELDS[7])!!
      val topic = reader.readString(RESPONSE_FIELDS[8])!!
      val targetAge = reader.readString(RESPONSE_FIELDS[9])!!
      val myFavorite = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[10])
      val totalNumOfChapterComments = IntFieldReader.readInt(reader, RESPONSE_FIELDS[11])
      val sectionTypeStr = reader.readString(RESPONSE_FIELDS[12])!!
      // Raw values without a matching constant map to UNKNOWN__
      val sectionType = STORY_SECTION_TYPE.values().find { it.rawValue == sectionTypeStr } ?: STORY_SECTION_TYPE.UNKNOWN__
      val isSubscribed = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[13])
      val isAdult = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[14])
      val hasAdultChapter = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[15])
      // Unlike storyId, this is read straight from the reader because bundleId is nullable and
      // stays null when absent.
      val bundleId = reader.readInt(RESPONSE_FIELDS[16])
      val playTypeStr = reader.readString(RESPONSE_FIELDS[17])!!
      // Uses the same fallback as sectionType: a play-type string with no matching rawValue
      // becomes UNKNOWN__ instead of failing.
      val playType = STORY_PLAY_TYPE.values().find { it.rawValue == playTypeStr } ?: STORY_PLAY_TYPE.UNKNOWN__
      // The lambda builds the nested object from WebNovelStoryGenreKey's own field array. If
      // genreKey is absent, the value is left null.
      val genreKey = reader.readObject<WebNovelStoryGenreKey>(RESPONSE_FIELDS[18]) { reader_ ->
        reader_.run {
          WebNovelStoryGenreKey(
          __typename = readString(WebNovelStoryGenreKey.RESPONSE_FIELDS[0])!!,
          type = readString(WebNovelStoryGenreKey.RESPONSE_FIELDS[1])!!
          )
        }
      }

      // Each item is read as an object with its own __typename and weekday string. The trailing
      // map turns the list of nullable items into a non-null list and throws if any item is null.
      // A null list stays null.
      val storyWeekdays = reader.readList<WebNovelStoryWeekday>(RESPONSE_FIELDS[19]) { reader_ ->
        reader_.readObject<WebNovelStoryWeekday> { itemReader ->
          itemReader.run {
            WebNovelStoryWeekday(
            __typename = readString(WebNovelStoryWeekday.RESPONSE_FIELDS[0])!!,
            weekday = readString(WebNovelStoryWeekday.RESPONSE_FIELDS[1])!!.let {
              // The weekday string is matched to a STORY_WEEKDAY constant by rawValue. If find
              // returns null, the elvis operator substitutes UNKNOWN__.
              weekdayStr -> STORY_WEEKDAY.values().find { it.rawValue == weekdayStr } } ?: STORY_WEEKDAY.UNKNOWN__
            )
          }
        }
      }?.map { it!! }

      // fragments is read through WebNovelStoryInfoFragments' own fragment field, not this class's
      // array. The !! makes StoryBundleLanguageInfoDto required, so a missing fragment throws.
      return WebNovelStoryInfoDto(
          __typename = __typename,
          storyId = storyId,
          name = name,
          isFinished = isFinished,
          onHiatus = onHiatus,
          authorName = authorName,
          storyDetailInfo = storyDetailInfo,
          oneLineDesc = oneLineDesc,
          topic = topic,
          targetAge = targetAge,
          myFavorite = myFavorite,
          totalNumOfChapterComments = totalNumOfChapterComments,
          sectionType = sectionType,
          isSubscribed = isSubscribed,
          isAdult = isAdult,
          hasAdultChapter = hasAdultChapter,
          bundleId = bundleId,
          playType = playType,
          genreKey = genreKey,
          storyWeekdays = storyWeekdays,
          fragments = WebNovelStoryInfoFragments(
              storyBundleLanguageInfoDto = (reader.readFragment<StoryBundleLanguageInfoDto>(WebNovelStoryInfoFragments.RESPONSE_FIELDS[0]) { reader_ ->
                StoryBundleLanguageInfoDto.fromReader(reader_) })!!
          )
      )
    }
  }

  /**
   * Holds the optional genre object. Once the object is present, both of its fields must be
   * non-null.
   */
  data class WebNovelStoryGenreKey(
    val __typename: String,
    val type: String
  ) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString("type", "type", emptyMap(), false, emptyList())
  )
    }

    /**
     * Replaces the generated toString so that the short label GenreKey is printed instead of the
     * class name.
     */
    override fun toString(): String {
      return "GenreKey(__typename=$__typename, type=$type)"
    }
  }

  /**
   * Groups the fragments spread into the story object. invoke fills its single property, and that
   * property cannot be null.
   */
  data class WebNovelStoryInfoFragments(
    val storyBundleLanguageInfoDto: StoryBundleLanguageInfoDto
  ) {
    /**
     * Holds a single fragment field keyed on __typename, which invoke reads at index 0.
     */
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", emptyList())
  )
    }

    override fun toString(): String {
      return "Fragments(storyBundleLanguageInfoDto=$storyBundleLanguageInfoDto)"
    }
  }

  /**
   * Holds one entry of storyWeekdays, with weekday already converted from its raw string to a
   * STORY_WEEKDAY constant.
   */
  data class WebNovelStoryWeekday(
    val __typename: String,
    val weekday: STORY_WEEKDAY
  ) {
    /**
     * Index 1 is declared as an enum field, but invoke reads it as a string and converts it by
     * rawValue.
     */
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forEnum("weekday", "weekday", emptyMap(), false, emptyList())
  )
    }

    /**
     * Prints the short label StoryWeekday in place of the full nested class name.
     */
    override fun toString(): String {
      return "StoryWeekday(__typename=$__typename, weekday=$weekday)"
    }
  }
}
