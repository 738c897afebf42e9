/*
 * Turns a make-choice result, paired with a comments response, into an ordered list of PostChoice
 * updates for one block. The order is fixed: a comment update when a comment count was passed,
 * then choice statistics when the result has both a choice result and a selected choice, then item
 * changes, then acquired badges. A ToBlock step always comes last. The mapping work is delegated
 * to the mappers held by MakeChoicePlayDataUseCaseImpl.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import app.request2.StepParams
import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.MakeChoiceResultDto
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.PostChoice
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.entities.StoryItemEntityWhenUpdate

class PostChoiceMapper(
    val args: StepParams.Param,
    val mappers: MakeChoicePlayDataUseCaseImpl
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // The input must be a Pair of MakeChoiceResultDto and CommentsDto, in that order; anything
        // else throws ClassCastException.
        val pair = t as Pair<*, *>
        val makeChoiceDto = pair.first as MakeChoiceResultDto
        val commentsDto = pair.second as CommentsDto

        val list = mutableListOf<PostChoice>()

        // update step stuff
        // update comments
        args.blockId.let { blockId ->
            args.commentCount?.let { commentCount ->
                val entity = mappers.commentsMapper.toCommentsEntity(commentsDto, loginUserId = null, canWriteNestedComment = true)
                // This entry is added only when args.commentCount is non-null. The top comment is
                // the first mapped entry, or null when the list is empty.
                val choiceId = makeChoiceDto.choiceId
                list.add(
                    PostChoice.UpdateComment(
                        blockId = blockId,
                        choiceId = choiceId,
                        commentCount = commentCount,
                        totalCommentCount = entity.totalCount,
                        topOfComments = entity.list.getOrNull(0) as CommonCommentEntity.CommentEntity?
                    )
                )
            }
        }
        // update statistics
        args.let {
            // If either choiceResult or selectedChoice is null, no Statistics entry is added.
            if(makeChoiceDto.choiceResult != null && makeChoiceDto.selectedChoice != null) {
                // The comments are mapped a second time here, separately from the comment update
                // above.
                val commentsEntity = mappers.commentsMapper.toCommentsEntity(commentsDto, loginUserId = null, canWriteNestedComment = true)
                val statistics = mappers.choiceStatisticsMapper.toChoiceStatistics(
                    choiceResult = makeChoiceDto.choiceResult!!,
                    selectedChoiceId = makeChoiceDto.selectedChoice!!,
                    selectedChoiceUserAlias = makeChoiceDto.name,
                    otherChoicesUserAlias = makeChoiceDto.otherNames,
                    updatedPlayDataPropStates = makeChoiceDto.playData.props,
                    updatedPlayDataItemStates = makeChoiceDto.playData.items
                )
                val choiceId = makeChoiceDto.choiceId
                // A null args.choice gives a percent of 0.0 in the review statistics.
                list.add(
                    PostChoice.Statistics(
                        blockId = args.blockId,
                        choiceStatistics = statistics,
                        choiceId = choiceId,
                        reviewStatistics = ScriptEntity.ReviewStatistics(
                            choiceId = makeChoiceDto.choiceId,
                            storyId = it.storyId,
                            percent = args.choice?.percent ?: 0.0,
                            selectCount = args.selectCount,
                            totalCommentCount = commentsEntity.totalCount,
                            review = null
                        ),
                        totalCommentCount = commentsEntity.totalCount,
                        topComment = commentsEntity.list.getOrNull(0) as CommonCommentEntity.CommentEntity?
                    )
                )
            }
        }
        // update items
        // mapping
        var itemEntities: List<StoryItemEntityWhenUpdate>? = null
        // Items are mapped only when the result carries items, together with preItems and the
        // play-data item states.
        makeChoiceDto.items?.let { items ->
            itemEntities = mappers.storyItemUpdateMapper.toItemEntities(
                items,
                makeChoiceDto.preItems,
                makeChoiceDto.playData.items
            )
        }
        // Each mapped item becomes its own PostChoice.Item for the same block.
        itemEntities?.let {list.addAll(it.map { PostChoice.Item(blockId = args.blockId, storyItem = it) })}

        //update badgesAcquired
        makeChoiceDto.achievement?.badgesAcquired?.let { badgesAcquired ->
            val entities = mappers.achievementMapper.toEntities(badgesAcquired.map { it.badgeDto })
            // Each badge is unwrapped to its badgeDto before mapping, and each resulting
            // achievement becomes one list entry.
            list.addAll(entities.map { PostChoice.Achievement(blockId = args.blockId, achievementEntity = it) })
        }
        // next block stuff
        list.add(PostChoice.ToBlock(blockId = args.blockId, nextBlockId = args.nextBlockId, action = args.action, nextStoryId = args.storyId))

        // Because ToBlock is always appended, the list is never empty.
        return list
    }
}
