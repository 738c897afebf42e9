package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.ScriptParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InstantTestNextChatUseCaseImpl(
    val instantTestService: InstantTestSession,
    val scriptMapper: ScriptEntityMapper,
    val jsCalculator: PlayDataEvaluator
) : ScriptParams {
    operator fun invoke(param: ScriptParams.Param): Flow<WelneZoEntity.ScriptItem?> = flow {
        // On the first call, the count is non-make-choice auto items plus storyLineCount, plus 1
        // if eventNsfwNum is non-zero. For example, 3 items with one make-choice, storyLineCount 2
        // and eventNsfwNum 4 give 2+2+1=5. Other calls give 0. The second value is discarded, but
        // simpleUserChoiceEmpty still runs.
        val (scriptCount, _) =
            if (param.isFirst) jsCalculator
                .autoScriptItems(param.prevUserWriteChoiceValue, param.playScript, param.playData)
                .sumBy {
                    if (it.itemOrder.contains(MAKE_CHOICE)) 0
                    else 1
                }
                .plus(param.storyLineCount)
                .plus((if (0 == param.eventNsfwNum) 0 else 1)) to if (param.storyLineCount > 1) {
                // A direct choice, or an order of -1, uses the previous item's order, else order +
                // 1. So -1 falls back to 0.
                if (param.prevChosenItem?.isDirectChoice == true || param.prevSelectChoiceOrder == -1) {
                    val prevChosenItemOrder =
                        param.prevChosenItem?.itemOrder ?: (param.prevSelectChoiceOrder + 1)
                    instantTestService.simpleUserChoiceEmpty(prevChosenItemOrder)
                } else {
                    // Otherwise the chosen item is looked up by id in the script before the
                    // previous one.
                    val p = param.prevPrevPlayScript?.find(param.prevSelectChoiceId)
                    val prevPrevChosenItemOrder = p?.itemOrder
                        ?: (param.prevSelectChoiceOrder + 1)
                    instantTestService.simpleUserChoiceEmpty(prevPrevChosenItemOrder)
                }
            } else 0
            else 0 to 0

        // The continue marker is emitted only for a positive count, and before any script item.
        if (scriptCount > 0)
            emit(InstantTestContinueChat(scriptCount))
        // With several story lines, play data is recomputed from the chosen ids before auto items
        // are evaluated.
        val playData2 =
            if (param.storyLineCount > 1) {
                jsCalculator.calculatedChoicedPlayData(param.playData,param.prevChosenItem?.selectDirectChoiceId, param.prevSelectChoiceId)
            } else {
                param.playData
            }
        val autoScriptItems =
            jsCalculator.autoScriptItems(param.prevUserWriteChoiceValue, param.playScript, playData2)
        // Only items whose conditions hold on the recomputed data and that offer no user choices
        // are emitted.
        autoScriptItems.filter {
            val isChoiceItem = it.userChoices.isNotEmpty()
            val conditionSatisfied = ConditionParser().satisfy(playData2, it.conditions)
            conditionSatisfied && !isChoiceItem
        }.map(scriptMapper::toEntity).forEach {
            // Each non-null writing hook receives the JS data from the recomputed play data.
            it.onDeleteWriting?.playDataMap?.putAll(getJSData(playData2, null))
            it.onSelectWriting?.playDataMap?.putAll(getJSData(playData2, null))
            it.nextStoryLine?.playDataMap?.putAll(getJSData(playData2, null))
            emit(it)
        }
        if (param.eventNsfwNum > 0)
            // The flag is true when eventNsfwNum exceeds eventNsfwNsfw.
            emit(InstantTestNsfwEvent(param.eventNsfwNum > param.eventNsfwNsfw))

        // The index advances by one except on the first call. A result of -1 passes
        // nextScriptIndexParam on unchanged. Both branches pass the original param.playData.
        when (val nextWriteIndex =
            if (!param.isFirst) param.nextScriptIndexParam.first + 1 else param.nextScriptIndexParam.first) {
            -1 -> {
                emit(
                    InstantTestNextChat(
                        param.nextScriptIndexParam,
                        param.playData,
                        param.playData.getOrSetLatestSceneValues(0),
                        false,
                        emptyArray(),
                        0
                    )
                )
            }
            else -> {
                emit(
                    InstantTestNextChat(
                        nextScriptIndexParam = NumberOrderLoop(nextWriteIndex).take(1).last(),
                        playData = param.playData,
                        latestSceneValues = param.playData.getOrSetLatestSceneValues(0),
                        isStoryChoiceResult = false,
                        justifiedScripts = emptyArray(),
                        timeStamp = 0
                    )
                )
            }
        }
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

}
