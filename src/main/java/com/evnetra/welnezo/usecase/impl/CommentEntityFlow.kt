package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.CommentDto
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * [GetCommentUseCaseImpl.invoke] 에서 [upstream] (커멘트 flow) 을 변환하는 Flow.
 */
class CommentEntityFlow(
    private val upstream: Flow<CommentDto>,
    private val source: GetCommentUseCaseImpl,
) : Flow<CommonCommentEntity.CommentEntity> {
    override suspend fun collect(collector: FlowCollector<CommonCommentEntity.CommentEntity>) {
        // One entity per comment, in upstream order; the logged-in user is passed as the user, so it counts as mine only when they wrote it.
        upstream.collect { commentDto ->
            val result = source.commentMapper.toCommentEntity(
                dto = commentDto,
                userId = source.apiService.observeLoginUser(true).first().userId,
            )
            // The next comment is not mapped until the downstream has taken this one.
            collector.emit(result)
        }
    }
}
