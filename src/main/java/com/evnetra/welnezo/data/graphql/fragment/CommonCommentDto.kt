/*
 * Maps the common comment fields of an Apollo response to a data class and back. invoke reads each
 * field from a ResponseReader and marshaller writes it out, and both address fields by their index
 * in responseFields. That array follows the constructor's order, so adding a field means changing
 * the class, the array, invoke and marshaller together. Story, Chapter and Author are nested
 * objects with their own field arrays and marshallers, while the top level hands their reading to
 * separate reader objects.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import org.joda.time.DateTime
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * The CommonCommentDto fragment on ChapterComment: what every comment, reply or parent carries.
 * Read and written by position in responseFields; story, chapter and author go through the
 * CommonComment*Reader objects beside this file.
 */
data class CommonCommentDto(
    val __typename: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val ccId: Int,
    val story: Story,
    val chapter: Chapter,
    val author: Author?,
    val authorId: Int?,
    val isHidden: Boolean,
    val isSpoiler: Boolean,
    val content: String,
    val numOfLikes: Int,
    val contentEditedAt: DateTime?,
    val deletedAt: DateTime?,
    val likedByMe: Boolean,
) {
    /**
     * Writes every field in responseFields order; nullable properties such as author and
     * contentEditedAt go out as null when they are absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        // The cast holds because index 1 was built with forCustomType; the same is true of indexes
        // 2, 12 and 13.
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField, updatedAt)
        writer.writeInt(responseFields[3], ccId)
        writer.writeObject(responseFields[4], story.marshaller())
        writer.writeObject(responseFields[5], chapter.marshaller())
        // A missing author is written as a null object, and no nested marshaller is called.
        writer.writeObject(responseFields[6], author?.marshaller())
        // authorId may be null, and it is written as null in that case.
        writer.writeInt(responseFields[7], authorId)
        writer.writeBoolean(responseFields[8], isHidden)
        writer.writeBoolean(responseFields[9], isSpoiler)
        writer.writeString(responseFields[10], content)
        writer.writeInt(responseFields[11], numOfLikes)
        writer.writeCustom(responseFields[12] as ResponseField.CustomTypeField, contentEditedAt)
        writer.writeCustom(responseFields[13] as ResponseField.CustomTypeField, deletedAt)
        writer.writeBoolean(responseFields[14], likedByMe)
    }

    companion object {
        /**
         * The fourth argument of each entry marks the field as optional; only author, authorId,
         * contentEditedAt and deletedAt pass true.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
            ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
            ResponseField.forInt("ccId", "ccId", null, false, null),
            ResponseField.forObject("story", "story", null, false, null),
            ResponseField.forObject("chapter", "chapter", null, false, null),
            ResponseField.forObject("author", "author", null, true, null),
            ResponseField.forInt("authorId", "authorId", null, true, null),
            ResponseField.forBoolean("isHidden", "isHidden", null, false, null),
            ResponseField.forBoolean("isSpoiler", "isSpoiler", null, false, null),
            ResponseField.forString("content", "content", null, false, null),
            ResponseField.forInt("numOfLikes", "numOfLikes", null, false, null),
            ResponseField.forCustomType("contentEditedAt", "contentEditedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forBoolean("likedByMe", "likedByMe", null, false, null),
        )

        /**
         * Arguments follow constructor order. The values read directly end in !!, which throws a
         * NullPointerException if the response lacks them. author, authorId, contentEditedAt and
         * deletedAt pass through as null; authorId uses plain readInt, which can return null.
         * Story, chapter and author are parsed by the CommonComment*Reader objects, not by the
         * nested types. For example, responseFields[12] is contentEditedAt, read as a nullable
         * DateTime.
         */
        operator fun invoke(reader: ResponseReader): CommonCommentDto = CommonCommentDto(
            reader.readString(responseFields[0])!!,
            reader.readCustomType<DateTime>(responseFields[1] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<DateTime>(responseFields[2] as ResponseField.CustomTypeField)!!,
            IntFieldReader.read(reader, responseFields[3]),
            reader.readObject(responseFields[4], CommonCommentStoryReader)!!,
            reader.readObject(responseFields[5], CommonCommentChapterReader)!!,
            reader.readObject(responseFields[6], CommonCommentAuthorReader),
            reader.readInt(responseFields[7]),
            BooleanFieldReader.read(reader, responseFields[8]),
            BooleanFieldReader.read(reader, responseFields[9]),
            reader.readString(responseFields[10])!!,
            IntFieldReader.read(reader, responseFields[11]),
            reader.readCustomType<DateTime>(responseFields[12] as ResponseField.CustomTypeField),
            reader.readCustomType<DateTime>(responseFields[13] as ResponseField.CustomTypeField),
            BooleanFieldReader.read(reader, responseFields[14]),
        )
    }

    /**
     * Inside the nested types, responseFields resolves to their own companion, which takes
     * precedence over the outer one, so their indexes refer to their own short arrays.
     */
    data class Story(
        val __typename: String,
        val storyId: Int,
        val name: String,
    ) {
        /**
         * Writes the type name, the story id and the name at indexes 0 to 2 of Story's own array.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeInt(responseFields[1], storyId)
            writer.writeString(responseFields[2], name)
        }

        companion object {
            /**
             * As in the outer array, index 0 is the type name.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("storyId", "storyId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
            )
        }
    }

    /**
     * chapterIndex and chapterId are both required ints, at indexes 2 and 3 of Chapter's array.
     */
    data class Chapter(
        val __typename: String,
        val name: String,
        val chapterIndex: Int,
        val chapterId: Int,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], name)
            writer.writeInt(responseFields[2], chapterIndex)
            writer.writeInt(responseFields[3], chapterId)
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forInt("chapterIndex", "chapterIndex", null, false, null),
                ResponseField.forInt("chapterId", "chapterId", null, false, null),
            )
        }
    }

    /**
     * Only name may be null here; userId is required, even though the outer author and authorId
     * are optional.
     */
    data class Author(
        val __typename: String,
        val name: String?,
        val userId: Int,
    ) {
        /**
         * A null name is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], name)
            writer.writeInt(responseFields[2], userId)
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("userId", "userId", null, false, null),
            )
        }
    }
}
