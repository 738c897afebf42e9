/*
 * Holds one comment fragment from an Apollo response: three fields of its own plus the nested
 * common comment fields. invoke builds it from a ResponseReader and marshaller writes it back;
 * both address the fields by the same positions in RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * The CommentDto fragment on ChapterComment: the common comment fields plus the reply count and
 * the best-comment mark.
 */
data class CommentDto(
    val __typename: String,
    val numOfNestedComments: Int,
    val isBestComment: Boolean,
    val fragments: Fragments,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // These indexes must match RESPONSE_FIELDS, which lists the fields in constructor order.
        writer.writeInt(RESPONSE_FIELDS[1], numOfNestedComments)
        writer.writeBoolean(RESPONSE_FIELDS[2], isBestComment)
        // The nested common fields are written as a fragment after the own fields, the same order
        // in which invoke reads them.
        writer.writeFragment(fragments.commonCommentDto.marshaller())
    }

    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("numOfNestedComments", "numOfNestedComments", null, false, null),
            ResponseField.forBoolean("isBestComment", "isBestComment", null, false, null),
        )

        /**
         * The !! calls throw if the type name or the nested fragment is missing from the response.
         */
        operator fun invoke(reader: ResponseReader): CommentDto = CommentDto(
            reader.readString(RESPONSE_FIELDS[0])!!,
            IntFieldReader.read(reader, RESPONSE_FIELDS[1]),
            BooleanFieldReader.read(reader, RESPONSE_FIELDS[2]),
            Fragments(reader.readFragment(Fragments.RESPONSE_FIELDS[0]) { reader -> CommonCommentDto(reader) }!!),
        )

        /**
         * Does the same as invoke, under a plain method name.
         */
        fun fromReader(reader: ResponseReader): CommentDto = invoke(reader)
    }

    data class Fragments(
        val commonCommentDto: CommonCommentDto,
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null),
            )
        }
    }
}
