/*
 * Writes a make-choice result into play data and pairs the result with comments. apply first
 * applies any user input text, then the choice index, passing the play data to savePlayData after
 * each step. It then emits either the result with an empty comment page or a request for the
 * comments of the result's choiceId.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.MakeChoiceResultDto
import domain.MakeChoiceUseCase
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.CommentListDto
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair

class ChoiceResultMapper2(
    val args: MakeChoiceUseCase.BlockStepParam,
    val useCase: MakeChoicePlayDataUseCaseImpl
) : Function<MakeChoiceResultDto, Observable<Pair<MakeChoiceResultDto, CommentsDto>>> {
    override fun apply(it: MakeChoiceResultDto): Observable<Pair<MakeChoiceResultDto, CommentsDto>> {
        var playData = it.playData
        val userInputTexts = args.userInputTexts
        val chapterId = args.chapterId
        val storyId = args.storyId
        val choiceName = args.choiceName
        var choiceApplier = useCase.choiceApplier
        // The text is applied only when userInputTexts and its second element are both non-null.
        // The choice step below then starts from play data that already carries the text.
        if (userInputTexts != null) {
            val inputText = userInputTexts.second
            if (inputText != null) {
                choiceApplier = useCase.choiceApplier
                playData = choiceApplier.withUserChoiceInputText(choiceName, inputText, playData);
                val api = useCase.apiService
                api.savePlayData(storyId, chapterId, playData)
            }
        }
        // The index goes in as its decimal string, for example 2 becomes "2".
        var choiceIndex = args.index.toString()
        var choicePlayData = choiceApplier.withUserChoice(choiceName, choiceIndex, playData);
        var apiService = useCase.apiService
        apiService.savePlayData(storyId, chapterId, choicePlayData)
        var result: Observable<Pair<MakeChoiceResultDto, CommentsDto>>
        // Comments are only loaded when a comment image is updated or statistics are shown
        if (args.updateCommentImageItemId == null && !args.showStatistics) {
            result = Observable.just(
                Pair(
                    it,
                    CommentsDto(
                        CommentListDto(
                            0,
                            emptyList()
                        ),
                    null
                )
            )
        )
        }
        else result =
            useCase.apiService.observeCommentsPage(
                storyId = storyId,
                chapterIndex = args.chapterIndex,
                choiceId = it.choiceId,
                sortType = 1
            )
            .onErrorReturn(EmptyCommentsFallback)
            .map(CommentsPairMapper(it))
        // In the comments branch, onErrorReturn replaces an error from observeCommentsPage with
        // the item EmptyCommentsFallback yields, so the stream completes instead of failing.
        return result
    }

}
