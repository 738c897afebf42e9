package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Delegates wholly to CommonCommentDto.invoke, so field handling lives there.
 */
val replyFragmentCommonCommentReader: (j_2) -> CommonCommentDto = { reader ->
    CommonCommentDto.invoke(reader)
}
