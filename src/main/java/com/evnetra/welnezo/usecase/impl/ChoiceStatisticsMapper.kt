/*
 * Converts a fetched choice result and its comments into the choice statistics for the story and
 * choice in args, using the owner's comment and statistics mappers. As an RxJava Function, it is
 * meant for a map step over a stream of result-and-comments pairs.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.PostChoice
import io.reactivex.rxjava3.functions.Function
import app.request2.ChoiceRequests

class ChoiceStatisticsMapper(
    private val owner: SendRequestUseCaseImpl,
    private val args: ChoiceRequests.Param,
) : Function<Pair<GetChoiceResultDto, CommentsDto>, PostChoice.Statistics> {

    /**
     * Builds statistics for the choice in args; reviewStatistics is always null here.
     */
    override fun apply(pair: Pair<GetChoiceResultDto, CommentsDto>): PostChoice.Statistics {
        val (dto, commentsDto) = pair
        // The comments are converted with null and true as the extra arguments, but only the first
        // converted item is kept below, or null when the list is empty.
        val commentEntity = owner.commentsMapper.toCommentsEntity(commentsDto, null, true)
        // commentCount takes the server count, not the size of the converted list.
        return PostChoice.Statistics(
            storyId = args.storyId,
            choiceStatistics = owner.statisticsMapper.toChoiceStatistics(
                from = dto.choiceResult,
                chapterNumber = dto.selectedChoice,
                name = dto.name,
                storyOptions = dto.otherNames,
                props = dto.props,
                items = dto.items,
            ),
            choiceId = args.choiceId,
            reviewStatistics = null,
            commentCount = commentsDto.commentListDto.totalCount,
            commentEntity = commentEntity.list.getOrNull(0) as CommonCommentEntity.CommentEntity?,
        )
    }
}
