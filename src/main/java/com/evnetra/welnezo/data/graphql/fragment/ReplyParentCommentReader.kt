package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Delegates wholly to CommentDto.invoke, so parent parsing rules live there.
 */
val replyParentCommentReader: (j_2) -> CommentDto = { reader ->
    CommentDto.invoke(reader)
}
