package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Both reads are forced non-null, so a null from either throws NullPointerException.
 */
val replyParentReader: (ResponseReader) -> ReplyDto.Parent = { reader ->
    ReplyDto.Parent(
        reader.readString(ReplyDto.Parent.RESPONSE_FIELDS[0])!!,
        ReplyDto.Parent.Fragments(
            reader.readObject(
                ReplyDto.Parent.Fragments.RESPONSE_FIELDS[0],
                replyParentCommentReader
            )!!
        )
    )
}
