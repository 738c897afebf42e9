/*
 * Builds a ReplyFragment.Parent from a string field and a nested CommentDto fragment that
 * replyParentCommentReader parses.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null in either field throws NullPointerException because of the !! assertions.
 */
val replyParentReader: (ResponseReader) -> ReplyFragment.Parent = { reader ->
    ReplyFragment.Parent(
        reader.readString(ReplyFragment.Parent.RESPONSE_FIELDS[0])!!,
        ReplyFragment.Parent.Fragments(
            reader.readFragment(
                ReplyFragment.Parent.Fragments.RESPONSE_FIELDS[0],
                replyParentCommentReader
            )!!
        )
    )
}
