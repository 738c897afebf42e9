/*
 * Maps each comments DTO to the result of the use case mapper, using the user id and parent from
 * args.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import io.reactivex.rxjava3.functions.Function
import usecase.ReplyListParams

class RepliesMapper(
    val useCase: CommentsQueryUseCaseImpl, val args: ReplyListParams.Param,
) : Function<CommentsDto, Any> {
    override fun apply(dto: CommentsDto): Any {
        return useCase.mapper.map(dto, args.userId, args.parent)
    }
}
