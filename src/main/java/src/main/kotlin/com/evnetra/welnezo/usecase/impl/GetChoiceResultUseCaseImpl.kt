package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import usecase.GetChoiceResultUseCase.ChoiceArgs

/**
 * 선택 결과에 댓글 목록을 붙인다. 댓글 조회가 실패하면 CommentsErrorMapper 결과로 대체한다.
 */
class GetChoiceResultUseCaseImpl(
    private val useCase: ChoiceResultUseCaseImpl,
    private val choiceArgs: ChoiceArgs
) : Function<GetChoiceResultDto, Observable<Pair<GetChoiceResultDto, CommentsDto>>> {

    /**
     * maxPages = 1 limits comments to one page. onErrorReturn comes before the pairing map, so a
     * comment failure still yields a pair with the fallback comments.
     */
    override fun apply(choiceResultDto: GetChoiceResultDto): Observable<Pair<GetChoiceResultDto, CommentsDto>> =
        useCase.apiService.observeComments(
            storyId = choiceArgs.storyId,
            chapterId = choiceArgs.chapterIndex,
            choiceId = choiceArgs.choiceId,
            maxPages = 1
        ).onErrorReturn(CommentsErrorMapper)
            .map(ChoiceResultWithCommentsMapper(choiceResultDto))
}
