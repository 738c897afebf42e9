/*
 * Pairs a fixed choice-result DTO with each comments DTO it receives, with the choice result first
 * in the pair.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.MakeChoiceResultDto
import io.reactivex.rxjava3.functions.Function

class CommentsPairMapper(private val choiceResult: MakeChoiceResultDto) :
    Function<CommentsDto, Pair<MakeChoiceResultDto, CommentsDto>> {
    override fun apply(source: CommentsDto) = choiceResult to source
}
