/*
 * Pairs a choice result, fixed when the mapper is built, with each comments value that passes
 * through an RxJava map step.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import io.reactivex.rxjava3.functions.Function

/**
 * 선택 결과 DTO와 댓글 목록을 합치는 매퍼
 */
class ChoiceResultWithCommentsMapper(private val choiceResult: GetChoiceResultDto) :
    Function<CommentsDto, Pair<GetChoiceResultDto, CommentsDto>> {
    /**
     * Every call reuses the same stored choice result as the first element.
     */
    override fun apply(result: CommentsDto): Pair<GetChoiceResultDto, CommentsDto> = choiceResult to result
}
