package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.CommentDto
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [GetCommentUseCaseImpl.invoke] 에서 [upstream] (커멘트 flow) 을 변환하는 Flow.
 */
class CommentEntityFlow(
    private val upstream: Flow<CommentDto>,
    private val source: GetCommentUseCaseImpl,
) : Flow<CommonCommentEntity.CommentEntity> {
    override suspend fun collect(collector: FlowCollector<CommonCommentEntity.CommentEntity>) {
        // One entity per comment, in upstream order; the comment's author is passed as the user, so it always counts as mine.
        upstream.collect { commentDto ->
            val result = source.commentMapper.toCommentEntity(
                dto = commentDto,
                userId = commentDto.author?.userId,
            )
            // The next comment is not mapped until the downstream has taken this one.
            collector.emit(result)
        }
    }
}
