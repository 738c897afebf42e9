/*
 * RxJava function that takes the chapter comment list and its page from a ListChapterCommentQuery
 * response and packs both into a CommentsDto.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.CommentsDto
import app.graphql.operation.ListChapterCommentQuery

object CommentsMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, CommentsDto> {
    override fun apply(response: ApolloResponse<*>): CommentsDto {
        // Throws IllegalStateException when the response has no data, and ClassCastException when
        // the data belongs to another operation.
        val data = checkNotNull(response.data) as ListChapterCommentQuery.Data
        val commentListDto = data.listChapterCommentV3.commentListDto
        val page = data.listChapterCommentV3.page
        return CommentsDto(commentListDto = commentListDto, page = page)
    }
}
