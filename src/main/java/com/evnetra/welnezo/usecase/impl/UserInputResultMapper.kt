/*
 * Builds a UserInputResultEntity from the affected row count the server returns. It copies the
 * left and right user input texts from the request params into the image media id fields.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserInputResultEntity
import io.reactivex.rxjava3.functions.Function
import app.request2.ChoiceCommentParams

class UserInputResultMapper(
    val params: ChoiceCommentParams.Param
) : Function<Int, UserInputResultEntity> {

    override fun apply(affectedRows: Int): UserInputResultEntity =
        UserInputResultEntity(
            affectedRows = affectedRows,
            userInputLeftImageMediaId = params.leftUserInputText,
            userInputRightImageMediaId = params.rightUserInputText
        )
}
