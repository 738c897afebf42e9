/*
 * Maps one chapter record between a GraphQL response and Kotlin through Apollo's ResponseReader
 * and ResponseFieldMarshaller. The companion's responseFields array fixes eighteen fields in a set
 * order. The invoke operator reads each field by its index in that array, and marshaller writes it
 * back by the same index, so the array and both methods must stay aligned. Nested Ending objects
 * follow the same pattern with their own two-field array. The four DateTime fields and three of
 * the Int fields may be null, while every other field is forced with !! when read, and equals and
 * hashCode cover all eighteen.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import org.joda.time.DateTime

data class ChapterDto(
    /**
     * This (string) field contains name of GraphQL type.
     */
    val __typename: String,
    val chapterId: Int,
    val chapterIndex: Int,
    val name: String,
    val publishedAt: DateTime?,
    val willPublishAt: DateTime?,
    val freedAt: DateTime?,
    val willFreeAt: DateTime?,
    val price: Int,
    val storyId: Int,
    val remainingTimeToFree: Int?,
    val freeDependencyChapterIndex: Int?,
    val freeDependencyPeriod: Int?,
    val hasNewBadge: Boolean,
    val hasGraphIcon: Boolean,
    val hasBGM: Boolean,
    val endings: List<Ending>,
    val isTimeLeapFree: Boolean
) {
  /**
   * Writes every property to the field at the same index that invoke reads from, so reordering
   * responseFields means changing both methods together.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(responseFields[0], this@ChapterDto.__typename)
    writer.writeInt(responseFields[1], this@ChapterDto.chapterId)
    writer.writeInt(responseFields[2], this@ChapterDto.chapterIndex)
    writer.writeString(responseFields[3], this@ChapterDto.name)
    // The cast succeeds only because indices 4 to 7 were built with forCustomType; moving another
    // field into those slots would throw ClassCastException here.
    writer.writeCustom(responseFields[4] as ResponseField.CustomTypeField,
        this@ChapterDto.publishedAt)
    writer.writeCustom(responseFields[5] as ResponseField.CustomTypeField,
        this@ChapterDto.willPublishAt)
    writer.writeCustom(responseFields[6] as ResponseField.CustomTypeField,
        this@ChapterDto.freedAt)
    writer.writeCustom(responseFields[7] as ResponseField.CustomTypeField,
        this@ChapterDto.willFreeAt)
    writer.writeInt(responseFields[8], this@ChapterDto.price)
    writer.writeInt(responseFields[9], this@ChapterDto.storyId)
    // Nullable ints are passed straight to the writer, so a null remainingTimeToFree, dependency
    // index or period is written as a null field value.
    writer.writeInt(responseFields[10], this@ChapterDto.remainingTimeToFree)
    writer.writeInt(responseFields[11],
        this@ChapterDto.freeDependencyChapterIndex)
    writer.writeInt(responseFields[12], this@ChapterDto.freeDependencyPeriod)
    writer.writeBoolean(responseFields[13], this@ChapterDto.hasNewBadge)
    writer.writeBoolean(responseFields[14], this@ChapterDto.hasGraphIcon)
    writer.writeBoolean(responseFields[15], this@ChapterDto.hasBGM)
    // Each Ending is written as a nested object through its own marshaller, keeping the list
    // order.
    writer.writeList(responseFields[16], this@ChapterDto.endings) { value,
        listItemWriter ->
      if (value != null) {
        for (ending in value) {
          listItemWriter.writeObject(ending.marshaller())
        }
      }
    }
    writer.writeBoolean(responseFields[17], this@ChapterDto.isTimeLeapFree)
  }

  override fun toString(): String = "ChapterDto(__typename=$__typename, chapterId=$chapterId, chapterIndex=$chapterIndex, name=$name, publishedAt=$publishedAt, willPublishAt=$willPublishAt, freedAt=$freedAt, willFreeAt=$willFreeAt, price=$price, storyId=$storyId, remainingTimeToFree=$remainingTimeToFree, freeDependencyChapterIndex=$freeDependencyChapterIndex, freeDependencyPeriod=$freeDependencyPeriod, hasNewBadge=$hasNewBadge, hasGraphIcon=$hasGraphIcon, hasBGM=$hasBGM, endings=$endings, isTimeLeapFree=$isTimeLeapFree)"

  /**
   * Identity short-circuits; otherwise all eighteen fields must match, and endings is compared as
   * a list, so the same endings in a different order make two chapters unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is ChapterDto && this.__typename == other.__typename &&
        this.chapterId == other.chapterId && this.chapterIndex ==
        other.chapterIndex && this.name == other.name && this.publishedAt ==
        other.publishedAt && this.willPublishAt == other.willPublishAt &&
        this.freedAt == other.freedAt && this.willFreeAt == other.willFreeAt &&
        this.price == other.price && this.storyId == other.storyId &&
        this.remainingTimeToFree == other.remainingTimeToFree &&
        this.freeDependencyChapterIndex == other.freeDependencyChapterIndex &&
        this.freeDependencyPeriod == other.freeDependencyPeriod &&
        this.hasNewBadge == other.hasNewBadge && this.hasGraphIcon ==
        other.hasGraphIcon && this.hasBGM == other.hasBGM && this.endings ==
        other.endings && this.isTimeLeapFree == other.isTimeLeapFree
  }

  /**
   * Folds the fields in the same order as equals with multiplier 31, so objects equal under equals
   * get equal hashes. Nullable fields add 0 when null and booleans add 1 or 0. Example: with a
   * typename hash of h and chapterId 5, the result after two steps is 31*h+5.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + chapterId.hashCode()
    result = 31 * result + chapterIndex.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (publishedAt?.hashCode() ?: 0)
    result = 31 * result + (willPublishAt?.hashCode() ?: 0)
    result = 31 * result + (freedAt?.hashCode() ?: 0)
    result = 31 * result + (willFreeAt?.hashCode() ?: 0)
    result = 31 * result + price.hashCode()
    result = 31 * result + storyId.hashCode()
    result = 31 * result + (remainingTimeToFree?.hashCode() ?: 0)
    result = 31 * result + (freeDependencyChapterIndex?.hashCode() ?: 0)
    result = 31 * result + (freeDependencyPeriod?.hashCode() ?: 0)
    result = 31 * result + (if (hasNewBadge) 1 else 0)
    result = 31 * result + (if (hasGraphIcon) 1 else 0)
    result = 31 * result + (if (hasBGM) 1 else 0)
    result = 31 * result + endings.hashCode()
    result = 31 * result + (if (isTimeLeapFree) 1 else 0)
    return result
  }

  /**
   * Nested object holding one ending's identifier, read and written through its own two-entry
   * field array.
   */
  data class Ending(
    /**
     * This (string) field contains name of GraphQL type.
     */
    val __typename: String,
    val endingId: Int
  ) {
    /**
     * Inside Ending, responseFields resolves to Ending's own companion array, so indices 0 and 1
     * here are __typename and endingId, not the outer chapter fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields[0], this@Ending.__typename)
      writer.writeInt(responseFields[1], this@Ending.endingId)
    }

    override fun toString(): String = "Ending(__typename=$__typename, endingId=$endingId)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Ending && this.__typename == other.__typename &&
          this.endingId == other.endingId
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + endingId.hashCode()
      return result
    }

    companion object {
      /**
       * Both fields pass false as the optional flag, which matches the !! used on them in invoke.
       */
      val responseFields: Array<ResponseField> = run {
        val __typename = ResponseField.forString("__typename", "__typename",
            null, false, null)
        val endingId = ResponseField.forInt("endingId", "endingId", null, false,
            null)
        arrayOf(
          __typename,
          endingId)
      }

      /**
       * Throws NullPointerException if either __typename or endingId is null in the response.
       */
      operator fun invoke(reader: ResponseReader): Ending = reader.run {
        Ending(
          __typename = readString(responseFields[0])!!,
          endingId = readInt(responseFields[1])!!
        )
      }
    }
  }

  companion object {
    /**
     * The order here is the contract for invoke and marshaller: 0 is __typename, 4 to 7 are the
     * DATETIME fields, 10 to 12 the nullable ints, 16 endings and 17 isTimeLeapFree.
     */
    val responseFields: Array<ResponseField> = run {
      val __typename = ResponseField.forString("__typename", "__typename",
          null, false, null)
      val chapterId = ResponseField.forInt("chapterId", "chapterId", null,
          false, null)
      val chapterIndex = ResponseField.forInt("chapterIndex", "chapterIndex",
          null, false, null)
      val name = ResponseField.forString("name", "name", null, false,
          null)
      // The true optional flag matches the nullable DateTime property, and CustomType.DATETIME
      // ties the field to the scalar type used when reading and writing it.
      val publishedAt = ResponseField.forCustomType("publishedAt",
          "publishedAt", null, true, CustomType.DATETIME, null)
      val willPublishAt = ResponseField.forCustomType("willPublishAt",
          "willPublishAt", null, true, CustomType.DATETIME, null)
      val freedAt = ResponseField.forCustomType("freedAt", "freedAt", null,
          true, CustomType.DATETIME, null)
      val willFreeAt = ResponseField.forCustomType("willFreeAt",
          "willFreeAt", null, true, CustomType.DATETIME, null)
      val price = ResponseField.forInt("price", "price", null, false,
          null)
      val storyId = ResponseField.forInt("storyId", "storyId", null, false,
          null)
      // Marked optional, like the two dependency fields below, so invoke reads these three without
      // !! and they may stay null.
      val remainingTimeToFree = ResponseField.forInt("remainingTimeToFree",
          "remainingTimeToFree", null, true, null)
      val freeDependencyChapterIndex =
          ResponseField.forInt("freeDependencyChapterIndex",
          "freeDependencyChapterIndex", null, true, null)
      val freeDependencyPeriod = ResponseField.forInt("freeDependencyPeriod",
          "freeDependencyPeriod", null, true, null)
      val hasNewBadge = ResponseField.forBoolean("hasNewBadge", "hasNewBadge",
          null, false, null)
      val hasGraphIcon = ResponseField.forBoolean("hasGraphIcon",
          "hasGraphIcon", null, false, null)
      val hasBGM = ResponseField.forBoolean("hasBGM", "hasBGM", null, false,
          null)
      // Declared required, so a null endings list fails at the !! in invoke, while an empty list
      // yields an empty endings.
      val endings = ResponseField.forList("endings", "endings", null, false,
          null)
      val isTimeLeapFree = ResponseField.forBoolean("isTimeLeapFree",
          "isTimeLeapFree", null, false, null)
      // Adding a field means appending it here and adding matching read and write steps at the new
      // index in invoke and marshaller.
      arrayOf(
        __typename,
        chapterId,
        chapterIndex,
        name,
        publishedAt,
        willPublishAt,
        freedAt,
        willFreeAt,
        price,
        storyId,
        remainingTimeToFree,
        freeDependencyChapterIndex,
        freeDependencyPeriod,
        hasNewBadge,
        hasGraphIcon,
        hasBGM,
        endings,
        isTimeLeapFree)
    }

    /**
     * Builds a ChapterDto by reading each field at its array index; a null for any required field
     * throws NullPointerException before the object is constructed.
     */
    operator fun invoke(reader: ResponseReader): ChapterDto = reader.run {
      // The DateTime values go through readCustomType without !!, so they may be null. Endings are
      // read item by item through Ending's invoke, and the !! on the list and on every item means
      // one null element aborts the whole read, so endings never holds null.
      ChapterDto(
        __typename = readString(responseFields[0])!!,
        chapterId = readInt(responseFields[1])!!,
        chapterIndex = readInt(responseFields[2])!!,
        name = readString(responseFields[3])!!,
        publishedAt = readCustomType<DateTime>(responseFields[4] as ResponseField.CustomTypeField),
        willPublishAt = readCustomType<DateTime>(responseFields[5] as ResponseField.CustomTypeField),
        freedAt = readCustomType<DateTime>(responseFields[6] as ResponseField.CustomTypeField),
        willFreeAt = readCustomType<DateTime>(responseFields[7] as ResponseField.CustomTypeField),
        price = readInt(responseFields[8])!!,
        storyId = readInt(responseFields[9])!!,
        remainingTimeToFree = readInt(responseFields[10]),
        freeDependencyChapterIndex = readInt(responseFields[11]),
        freeDependencyPeriod = readInt(responseFields[12]),
        hasNewBadge = readBoolean(responseFields[13])!!,
        hasGraphIcon = readBoolean(responseFields[14])!!,
        hasBGM = readBoolean(responseFields[15])!!,
        endings = readList<Ending>(responseFields[16]) { listItemReader ->
            listItemReader.readObject<Ending> { objectReader ->
              Ending(objectReader)
            }
          }!!.map { it!! },
        isTimeLeapFree = readBoolean(responseFields[17])!!
      )
    }
  }
}
