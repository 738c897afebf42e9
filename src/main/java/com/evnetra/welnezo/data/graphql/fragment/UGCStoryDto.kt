/*
 * Turns a GraphQL story object into an immutable UGCStoryDto, along with its nested MainImageFile,
 * GenreKey and Text values. Each class keeps a companion fields array that describes the expected
 * response keys. Its companion invoke reads those keys by array index from a ResponseReader and
 * descends into nested objects through readObject. Non-optional values are forced with !!, so a
 * null among them throws, while optional ones stay nullable. equals, hashCode and toString are
 * written out by hand over every property, so adding a property means updating the constructor,
 * the fields array, invoke and all three methods together.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property is a val, so a changed story needs a new instance built through the constructor
 * or the companion invoke.
 */
class UGCStoryDto(
  val typename: String,
  val storyId: Int,
  val isContest: Boolean,
  val name: String,
  val numLikes: Int,
  val numComment: Int,
  val monthlyContestPublishedLabel: String?,
  val novelContestPublishedLabel: String?,
  val playType: STORY_PLAY_TYPE,
  val isAdult: Boolean,
  val mainImageFile: MainImageFile?,
  val genreKey: GenreKey?
) {
  /**
   * Labels typename as __typename to match the response key rather than the property name.
   */
  override fun toString(): String = "UGCStoryDto(__typename=$typename, storyId=$storyId, isContest=$isContest, name=$name, numLikes=$numLikes, numComment=$numComment, monthlyContestPublishedLabel=$monthlyContestPublishedLabel, novelContestPublishedLabel=$novelContestPublishedLabel, playType=$playType, isAdult=$isAdult, mainImageFile=$mainImageFile, genreKey=$genreKey)"

  /**
   * Folds each property in declaration order as result = 31 * result + part, counting booleans as
   * 1 or 0 and nulls as 0. Int arithmetic wraps on overflow rather than failing. It covers the
   * same properties that equals compares, so equal stories hash alike.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + storyId
    result = 31 * result + (if (isContest) 1 else 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + numLikes
    result = 31 * result + numComment
    result = 31 * result + (monthlyContestPublishedLabel?.hashCode() ?: 0)
    result = 31 * result + (novelContestPublishedLabel?.hashCode() ?: 0)
    result = 31 * result + playType.hashCode()
    result = 31 * result + (if (isAdult) 1 else 0)
    result = 31 * result + (mainImageFile?.hashCode() ?: 0)
    result = 31 * result + (genreKey?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns false at the first differing property, and the identity check lets an instance equal
   * itself without comparing fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UGCStoryDto) return false
    if (typename != other.typename) return false
    if (storyId != other.storyId) return false
    if (isContest != other.isContest) return false
    if (name != other.name) return false
    if (numLikes != other.numLikes) return false
    if (numComment != other.numComment) return false
    if (monthlyContestPublishedLabel != other.monthlyContestPublishedLabel) return false
    if (novelContestPublishedLabel != other.novelContestPublishedLabel) return false
    if (playType != other.playType) return false
    if (isAdult != other.isAdult) return false
    if (mainImageFile != other.mainImageFile) return false
    if (genreKey != other.genreKey) return false
    return true
  }

  companion object {
    /**
     * invoke indexes into these positions, so inserting or reordering an entry shifts every later
     * index used there. The fourth argument marks a field optional: only the two labels,
     * mainImageFile and genreKey are true, matching the nullable properties.
     */
    val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("storyId", "storyId", null, false, null),
        ResponseField.forBoolean("isContest", "isContest", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forInt("numLikes", "numLikes", null, false, null),
        ResponseField.forInt("numComment", "numComment", null, false, null),
        ResponseField.forString("monthlyContestPublishedLabel", "monthlyContestPublishedLabel", null, true, null),
        ResponseField.forString("novelContestPublishedLabel", "novelContestPublishedLabel", null, true, null),
        ResponseField.forEnum("playType", "playType", null, false, null),
        ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
        ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
        ResponseField.forObject("genreKey", "genreKey", null, true, null)
    )

    /**
     * The index passed to each read must match the entry's position in fields. Required strings
     * are forced with !!, so a missing or null value throws NullPointerException instead of
     * yielding a partial story.
     */
    operator fun invoke(reader: ResponseReader): UGCStoryDto {
      val __typename = reader.readString(fields[0])!!
      val storyId = IntFieldReader.readInt(reader, fields[1])
      val isContest = BooleanFieldReader.readBoolean(reader, fields[2])
      val name = reader.readString(fields[3])!!
      val numLikes = IntFieldReader.readInt(reader, fields[4])
      val numComment = IntFieldReader.readInt(reader, fields[5])
      // Both labels are optional in fields and are kept as null when absent.
      val monthlyContestPublishedLabel = reader.readString(fields[6])
      val novelContestPublishedLabel = reader.readString(fields[7])
      // Raw values without a matching constant fall back to UNKNOWN__
      val playType = reader.readString(fields[8])!!.let { raw -> STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == raw } } ?: STORY_PLAY_TYPE.UNKNOWN__
      val isAdult = BooleanFieldReader.readBoolean(reader, fields[9])
      // MainImageFile(it) resolves to the companion invoke, since the constructor takes two
      // Strings. The lambda gets a reader for the nested object, and the result is null when the
      // response has no image.
      val mainImageFile = reader.readObject(fields[10]) { 
        MainImageFile(it)
      }
      // Like mainImageFile, genreKey is optional and not forced, so it stays null when absent.
      val genreKey = reader.readObject(fields[11]) { 
        GenreKey(it)
      }
      // The argument order must follow the constructor's parameters, and many neighbours share a
      // type, so a swap of two Strings or Ints would still compile.
      return UGCStoryDto(__typename, storyId, isContest, name, numLikes, numComment, monthlyContestPublishedLabel, novelContestPublishedLabel, playType, isAdult, mainImageFile, genreKey)
    }
  }

  /**
   * Image reference nested in a story; both values are required when the object is present.
   */
  class MainImageFile(
    val typename: String,
    val link: String
  ) {
    override fun toString(): String = "MainImageFile(__typename=$typename, link=$link)"

    /**
     * Example: typename "a" (hash 97) and link "b" (hash 98) give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + link.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MainImageFile) return false
      if (typename != other.typename) return false
      if (link != other.link) return false
      return true
    }

    companion object {
      /**
       * Unlike the outer array, these entries use named arguments, with an empty map and list
       * where the outer array passes null.
       */
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          ),
          ResponseField.forString(
            responseName = "link",
            fieldName = "link",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          )
      )

      /**
       * Both reads are forced with !!, so a null typename or link throws.
       */
      operator fun invoke(reader: ResponseReader): MainImageFile {
        val __typename = reader.readString(fields[0])!!
        val link = reader.readString(fields[1])!!
        return MainImageFile(__typename, link)
      }
    }
  }

  /**
   * Genre attached to a story; text is non-null, so every GenreKey carries a Text.
   */
  class GenreKey(
    val typename: String,
    val type: String,
    val text: Text
  ) {
    override fun toString(): String = "GenreKey(__typename=$typename, type=$type, text=$text)"

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + text.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GenreKey) return false
      if (typename != other.typename) return false
      if (type != other.type) return false
      if (text != other.text) return false
      return true
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          ),
          ResponseField.forString(
            responseName = "type",
            fieldName = "type",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          ),
          ResponseField.forObject(
            responseName = "text",
            fieldName = "text",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          )
      )

      operator fun invoke(reader: ResponseReader): GenreKey {
        val __typename = reader.readString(fields[0])!!
        val type = reader.readString(fields[1])!!
        // The nested Text is built through its companion invoke, and !! makes a null text throw,
        // so a genre object cannot be read without one.
        val text = reader.readObject(fields[2]) { reader ->
          Text(reader)
        }!!
        return GenreKey(__typename, type, text)
      }
    }
  }

  /**
   * Text is declared separately here and in UGCStoryGenreDto, so a UGCStoryDto.Text never equals a
   * UGCStoryGenreDto.Text with the same values, because equals rejects the other class.
   */
  class Text(
    val typename: String,
    val key: String,
    val koKr: String
  ) {
    /**
     * koKr is printed under its response key ko_KR.
     */
    override fun toString(): String = "Text(__typename=$typename, key=$key, ko_KR=$koKr)"

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + key.hashCode()
      result = 31 * result + koKr.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Text) return false
      if (typename != other.typename) return false
      if (key != other.key) return false
      if (koKr != other.koKr) return false
      return true
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          ),
          ResponseField.forString(
            responseName = "key",
            fieldName = "key",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          ),
          ResponseField.forString(
            responseName = "ko_KR",
            fieldName = "ko_KR",
            arguments = emptyMap(),
            optional = false,
            conditions = emptyList()
          )
      )

      /**
       * The ko_KR response key is stored in koKr; all three values are required and forced with
       * !!.
       */
      operator fun invoke(reader: ResponseReader): Text {
        val __typename = reader.readString(fields[0])!!
        val key = reader.readString(fields[1])!!
        val koKr = reader.readString(fields[2])!!
        return Text(__typename, key, koKr)
      }
    }
  }
}
