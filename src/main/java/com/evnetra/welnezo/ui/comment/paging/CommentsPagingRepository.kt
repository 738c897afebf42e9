package com.evnetra.welnezo.ui.comment.paging

/**
 * A marker interface with no members; loadComments exists only on the implementation.
 */
interface CommentsPagingRepository
