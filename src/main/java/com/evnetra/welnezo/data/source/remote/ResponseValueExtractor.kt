/*
 * Maps a CancelLikeChapterComment mutation response to the affected comment id; null or mismatched
 * data makes the cast throw.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.CancelLikeChapterCommentMutation

object ResponseValueExtractor : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, Any> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): Any = (response.data as CancelLikeChapterCommentMutation.Data).cancelLikeChapterComment.commentId
}
