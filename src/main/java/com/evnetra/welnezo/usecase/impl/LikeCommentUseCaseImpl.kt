package com.evnetra.welnezo.usecase.impl

/**
 * Liking a chapter comment is done by CommentLikeUseCaseImpl; this is the name the use-case
 * component builds it under.
 */
internal typealias LikeCommentUseCaseImpl = CommentLikeUseCaseImpl
