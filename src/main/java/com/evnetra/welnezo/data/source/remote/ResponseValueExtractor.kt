package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.CancelLikeChapterCommentMutation

object ResponseValueExtractor : ci.d_2<com.apollographql.apollo3.api.d_2<*>, Any> {
    /**
     * Throws if the payload is null or not a CancelLikeChapterComment result.
     */
    override fun apply(response: com.apollographql.apollo3.api.d_2<*>): Any = (response.c as CancelLikeChapterCommentMutation.Data).cancelLikeChapterComment.result
}
