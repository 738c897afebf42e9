package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Both reads are forced non-null, so a null from either throws NullPointerException.
 */
val replyParentReader: (j_2) -> ReplyDto.Parent = { reader ->
    ReplyDto.Parent(
        reader.h(ReplyDto.Parent.RESPONSE_FIELDS[0])!!,
        ReplyDto.Parent.Fragments(
            reader.e(
                ReplyDto.Parent.Fragments.RESPONSE_FIELDS[0],
                replyParentCommentReader
            )!!
        )
    )
}
