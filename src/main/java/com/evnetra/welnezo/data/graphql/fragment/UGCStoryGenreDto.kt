/*
 * Turns a GraphQL genre object from a ResponseReader into a UGCStoryGenreDto, with a nested Text
 * and an optional Title. Each class pairs a companion fields array with a companion invoke that
 * reads values by index from that array. Nested objects are read through readObject, which hands
 * the lambda a reader for that object. Required strings and the text object are forced with !!, so
 * a null among them throws, while title may be null. Hand-written equals and hashCode cover the
 * same properties, so they must change together with the constructor.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * title is the only nullable property, and showFilter is stored as a non-null Boolean.
 */
class UGCStoryGenreDto(
  val typename: String,
  val type: String,
  val text: Text,
  val title: Title?,
  val showFilter: Boolean
) {
  override fun toString(): String = "UGCStoryGenreDto(__typename=$typename, type=$type, text=$text, title=$title, showFilter=$showFilter)"

  /**
   * A null title contributes 0, and showFilter contributes 1 or 0, in the same 31-multiplier fold
   * used by the nested classes.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (if (showFilter) 1 else 0)
    return result
  }

  /**
   * Checks the same five properties that hashCode folds, returning false at the first difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UGCStoryGenreDto) return false
    if (typename != other.typename) return false
    if (type != other.type) return false
    if (text != other.text) return false
    if (title != other.title) return false
    if (showFilter != other.showFilter) return false
    return true
  }

  companion object {
    /**
     * invoke reads by these positions; title is the one entry whose fourth argument, the optional
     * flag, is true.
     */
    val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forObject("text", "text", null, false, null),
        ResponseField.forObject("title", "title", null, true, null),
        ResponseField.forBoolean("showFilter", "showFilter", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): UGCStoryGenreDto {
      val __typename = reader.readString(fields[0])!!
      val type = reader.readString(fields[1])!!
      // Text(reader) calls the nested Text's companion invoke, and the lambda's reader parameter
      // shadows the outer one and is scoped to the text object.
      val text = reader.readObject(fields[2]) { reader ->
        Text(reader)
      }!!
      // Without !!, a missing title stays null instead of throwing.
      val title = reader.readObject(fields[3]) { reader ->
        Title(reader)
      }
      val showFilter = BooleanFieldReader.readBoolean(reader, fields[4])
      return UGCStoryGenreDto(__typename, type, text, title, showFilter)
    }
  }

  /**
   * A distinct class from UGCStoryDto.Text despite the same shape, so instances of the two never
   * compare equal.
   */
  class Text(
    val typename: String,
    val key: String,
    val koKr: String
  ) {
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
       * All three strings are forced with !!, so a null key or ko_KR value throws.
       */
      operator fun invoke(reader: ResponseReader): Text {
        val __typename = reader.readString(fields[0])!!
        val key = reader.readString(fields[1])!!
        val koKr = reader.readString(fields[2])!!
        return Text(__typename, key, koKr)
      }
    }
  }

  /**
   * Title carries only a key, with no ko_KR text.
   */
  class Title(
    val typename: String,
    val key: String
  ) {
    override fun toString(): String = "Title(__typename=$typename, key=$key)"

    /**
     * Example: typename "a" and key "b" hash to 31 * 97 + 98 = 3105, where 97 and 98 are the
     * String hashes of those one-letter strings.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + key.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Title) return false
      if (typename != other.typename) return false
      if (key != other.key) return false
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
          )
      )

      /**
       * Both strings are forced with !!, so a null key throws even though the title itself is
       * optional in the parent.
       */
      operator fun invoke(reader: ResponseReader): Title {
        val __typename = reader.readString(fields[0])!!
        val key = reader.readString(fields[1])!!
        return Title(__typename, key)
      }
    }
  }
}
