/*
 * Converts a reply comment between a GraphQL response and Kotlin values. invoke reads __typename,
 * then the optional parent object, then the CommonCommentDto fragment, and marshaller writes the
 * same three parts in that order. Parent is itself a wrapper: its marshaller writes its __typename
 * and then splices in its CommentDto fragment. A reply therefore carries two comment fragments,
 * its own common fields and those of the comment it answers.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The ReplyDto fragment on ChapterComment: a reply's common comment fields and the comment it
 * answers, read through replyParentReader.
 */
data class ReplyFragment(
    val __typename: String,
    val parent: Parent?,
    val fragments: Fragments,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], parent?.marshaller())
        // writeFragment merges the fragment's fields into this same object rather than nesting
        // them under a key, which is why RESPONSE_FIELDS has no entry for commonCommentDto.
        writer.writeFragment(fragments.commonCommentDto.marshaller())
    }

    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("parent", "parent", null, true, null),
        )

        /**
         * The fragment is read through the single forFragment entry of Fragments.RESPONSE_FIELDS,
         * not the outer table, and the !! throws NullPointerException when the fragment reader
         * yields null, since Fragments requires a CommonCommentDto.
         */
        operator fun invoke(reader: ResponseReader): ReplyFragment = ReplyFragment(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readObject(RESPONSE_FIELDS[1], replyParentReader),
            Fragments(reader.readFragment(Fragments.RESPONSE_FIELDS[0], replyFragmentCommonCommentReader)!!),
        )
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

    /**
     * The comment a reply answers, carried as its CommentDto fragment.
     */
    data class Parent(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(fragments.commentDto.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )
        }

        data class Fragments(
            val commentDto: CommentDto,
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )
            }
        }
    }
}
