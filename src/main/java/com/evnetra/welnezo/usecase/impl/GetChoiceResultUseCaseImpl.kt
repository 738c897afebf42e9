package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.request2.ChoiceRequests
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD

/**
 * 선택 결과에 댓글 목록을 붙인다. 댓글 조회가 실패하면 CommentsErrorMapper 결과로 대체한다.
 */
class GetChoiceResultUseCaseImpl(
    private val useCase: SendRequestUseCaseImpl,
    private val choiceArgs: ChoiceRequests.Param
) : Function<GetChoiceResultDto, Observable<Pair<GetChoiceResultDto, CommentsDto>>> {

    /**
     * Only the first page of the choice's comments is read. onErrorReturn comes before the pairing
     * map, so a comment failure still yields a pair with the fallback comments.
     */
    override fun apply(choiceResultDto: GetChoiceResultDto): Observable<Pair<GetChoiceResultDto, CommentsDto>> =
        useCase.apiService.getComments(
            storyId = choiceArgs.storyId,
            choiceId = choiceArgs.choiceId,
            isLanguageFilterOn = false,
            sortBy = CHAPTER_COMMENT_ORDER_FIELD.UserLikes,
            before = null,
            after = null,
            limit = 1,
            exceptNonFriends = false,
            exceptVIPTalking = false,
        ).onErrorReturn(CommentsErrorMapper)
            .map(ChoiceResultWithCommentsMapper(choiceResultDto))
}
