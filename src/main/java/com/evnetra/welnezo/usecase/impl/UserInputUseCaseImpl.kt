/*
 * Sends a chapter's choice and its left and right input texts through the API's reportStory call.
 * It then maps each returned count to a UserInputResultEntity with UserInputResultMapper, which
 * reuses the same params.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import app.request2.ChoiceCommentParams

class UserInputUseCaseImpl(
    val apiService: StoryApiService
) : ChoiceCommentParams {

    /**
     * choiceName is sent as userOrSystemChoiceId, and nothing is validated here, so the params
     * reach the API as given.
     */
    operator fun invoke(
        args: ChoiceCommentParams.Param
    ) =
        ObservableMap(
            apiService.reportStory(
                chapterId = args.chapterId,
                userOrSystemChoiceId = args.choiceName,
                userInputLeftImageMediaId = args.leftUserInputText,
                userInputRightImageMediaId = args.rightUserInputText
            ),
            UserInputResultMapper(args)
        )
}
