package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Same delegation as the reply variant, and both yield CommonCommentDto.
 */
val responseCommentCommonCommentReader: (j_2) -> CommonCommentDto = { reader ->
    CommonCommentDto.invoke(reader)
}
