/*
 * Rebuilds a chapter's playback state by replaying its scripts from the start block, producing the
 * already-shown script list, the scripts still waiting to play and the resulting PlayData.
 * loadPlayingChapter runs two passes. processScripts follows recorded choices, and when the
 * chapter has an ending it also follows block jumps. processScriptsFromHistory then follows block
 * jumps, ignoring choices, until it reaches the saved history block and line. Both passes recurse,
 * append rendered entities into the one list they are given, and thread a PlayData value forward
 * so each step sees the props and items set by earlier steps. buildScriptEntities does the
 * rendering: it drops scripts whose condition fails, folds SaveProp and UpdateItem into PlayData
 * instead of emitting them, and fills text placeholders.
 */
package app.mapper

import app.story.state.ChoiceApplier
import app.story.state.ConditionEvaluator
import app.story.state.ItemUpdater
import com.evnetra.welnezo.usecase.entities.ScriptAction
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.BlockDto
import com.evnetra.welnezo.data.dto.ChoiceCommentsDto
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.data.dto.RemoteScriptHistoryDto
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.data.dto.SelectedChoiceDto
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.entities.EndingEntity
import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import com.evnetra.welnezo.usecase.entities.ScriptEntities
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.entities.ScriptUi
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import timber.log.Timber

/**
 * Keeps no state between calls besides its injected collaborators; every load builds fresh lists
 * and threads PlayData through return values.
 */
class PlayChapterLoader(
    private val scriptEntityMapper: ScriptEntityMapper,
    private val choiceApplier: ChoiceApplier,
    private val itemUpdater: ItemUpdater,
    private val conditionEvaluator: ConditionEvaluator,
    private val jsCalculator: PlayDataEvaluator
) {

    /**
     * Returns a LoadPlayingChapterEntity whose loadedBlock is every replayed script and whose
     * nextBlock is what the player still has to see. The PlayData inside it carries every prop and
     * item change applied along the way.
     */
    fun loadPlayingChapter(
        dto: PlayChapterInfoDto,
        historyDto: PlayingHistoryDto,
        choiceCommentsDto: List<ChoiceCommentsDto>?
    ): LoadPlayingChapterEntity {
        // A missing start block gives an empty list, so the replay returns nothing loaded and
        // nothing pending.
        val startBlockScripts = dto.blockMap[dto.startBlock]?.scripts ?: listOf()

        // Copied because processScripts removes each selected choice once it is used. The copy
        // keeps dto.selectedChoice intact, and because the mapper receives this same list, later
        // mapper calls see only the choices not yet consumed.
        val selectedChoices = ArrayList(dto.selectedChoice)
        val remoteScriptHistory = dto.remoteScriptHistory?.let { ArrayList(it) }
        val choiceComments = choiceCommentsDto?.let { ArrayList(it) }

        val initialScriptEntities = scriptEntityMapper.toScriptEntities(
            scriptDtoList = startBlockScripts,
            imageUrls = dto.otherProfiles,
            scriptPercentMaterial = dto.blockMap[dto.startBlock]?.percentMaterial,
            selectedChoice = selectedChoices,
            commentList = choiceComments,
            remoteScriptHistoryList = remoteScriptHistory,
        )

        // allScripts accumulates the rendered output of both passes in order; unplayedScripts
        // always holds the pending list of the most recent pass.
        var allScripts = arrayListOf<ScriptEntity>()
        var unplayedScripts = arrayListOf<ScriptEntity>()
        // Tracks the newest PlayData; each pass starts from the value the previous one produced.
        var playData: PlayData = dto.playData

        // A chapter with an ending makes processScripts keep following jumps after the recorded
        // choices run out, and it also skips the history pass.
        val hasEnding = dto.ending != null
        // processScripts로 첫 재생
        val firstPlayResult = processScripts(
            scripts = arrayListOf(),
            playerName = Pair(dto.firstName, dto.lastName),
            otherNames = dto.otherNames.orEmpty(),
            otherProfileMap = dto.otherProfiles.orEmpty(),
            unplayedScripts = initialScriptEntities,
            blocks = dto.blockMap,
            selectedChoices = selectedChoices,
            hasEnding = hasEnding,
            dto = dto.playData,
            choiceComments = choiceComments,
            remoteScriptHistory = remoteScriptHistory
        )
        // processScripts received a new empty list as scripts, so first.list holds only this
        // pass's output.
        allScripts.addAll(firstPlayResult.first.list)
        unplayedScripts.addAll(firstPlayResult.second)
        playData = firstPlayResult.first.playData

        // 마지막 저장 위치가 재생된 스크립트 내에 없으면 히스토리를 기준으로 이어서 로드
        if (historyDto.lastPlayedBlock.isNullOrBlank().not() && hasEnding.not()) {
            // The history pass runs only when the saved block was never reached by the choice
            // replay. For example, if the history says block "B3" but only blocks "B1" and "B2"
            // were replayed, loading continues toward "B3".
            if (allScripts.firstOrNull { it.blockName == historyDto.lastPlayedBlock } == null) {
                try {
                    // Starts from the first pass's pending scripts and PlayData, so its output
                    // follows directly after the first pass.
                    val result = processScriptsFromHistory(
                        scripts = arrayListOf(),
                        playerName = Pair(dto.firstName, dto.lastName),
                        otherNames = dto.otherNames.orEmpty(),
                        otherProfileMap = dto.otherProfiles.orEmpty(),
                        unplayedScripts = firstPlayResult.second,
                        blocks = dto.blockMap,
                        lastPlayedHistory = historyDto,
                        playData = playData,
                        choiceComments = choiceComments,
                        remoteScriptHistory = remoteScriptHistory
                    )
                    allScripts.addAll(result.first.list)
                    // The history pass consumed the old pending list, so its remainder replaces it
                    // entirely instead of being appended.
                    unplayedScripts.clear()
                    unplayedScripts.addAll(result.second)
                    playData = result.first.playData
                } catch (e: WelneZoException.CannotFindHistoryBlock) {
                    // 히스토리 블록을 찾지 못하면 첫 재생 결과를 그대로 사용
                }
            }
        }

        // Null at any step of the chain means no EndingEntity is built.
        val ending = dto.ending?.ending?.endingDto
        // Scans every block in the chapter, not just the replayed ones, for a BgmOn statement.
        val hasBgm = dto.blockMap.values.any { block ->
            block.scripts.any { script ->
                script is ScriptDto.Normal && script.statement is Statement.BgmOn
            }
        }
        // True when any talk or think statement carries textOptions, or when any script calls or
        // is a remote script.
        val hasOtions = dto.blockMap.values.any { block ->
            block.scripts.any { script ->
                when (script) {
                    is ScriptDto.Normal -> when (val statement = script.statement) {
                        is Statement.MainChrTalk -> statement.textOptions != null
                        is Statement.MainChrThink -> statement.textOptions != null
                        is Statement.ChrTalk -> statement.textOptions != null
                        is Statement.ChrThink -> statement.textOptions != null
                        is Statement.CallRemoteScript -> true
                        else -> false
                    }

                    is ScriptDto.RemoteScript -> true
                    else -> false
                }
            }
        }

        // firstName, lastName, hasBgm and hasOtions are passed by position, so they must stay at
        // their declared parameter positions. hasUsableItems reads playData after both replay
        // passes.
        return LoadPlayingChapterEntity(
            chapterId = dto.chapterId,
            chapterIndex = dto.chapterIndex,
            chapterTitle = dto.chapterTitle,
            appliedDraftId = dto.appliedDraftId,
            dto.firstName,
            dto.lastName,
            loadedBlock = allScripts,
            nextBlock = unplayedScripts,
            ending = if (ending != null) {
                // Built only when the ending chain above yields a non-null endingDto, and it
                // reuses the chapter's storyId.
                EndingEntity(
                    storyId = dto.storyId,
                    endingName = ending.name,
                    endingId = ending.endingId
                )
            } else null,
            blockList = dto.blockMap.keys,
            price = dto.price,
            lastBlockIndex = historyDto.lastPlayedLine,
            hasMainProperties = dto.properties.isNotEmpty(),
            isSubscribed = dto.isSubscribed,
            hasAchievement = dto.hasAchievement,
            hasActiveStoryItem = dto.hasActiveStoryItem,
            hasUsableItems = ItemUpdater.hasPositiveItems(playData.items),
            hasBgm,
            hasOtions,
            hasEndingCollection = dto.hasEndingCollection,
            storyId = dto.storyId,
            storyName = dto.storyName,
            storyImageUrl = dto.storyImageUrl,
            usedCoin = dto.usedCoin,
            waitFree = dto.waitFree,
            isPurchased = dto.isPurchased,
            free = dto.free,
            storyWideImageUrl = dto.storyWideImageUrl,
            isNovelStory = dto.isNovelStory,
            isChallengeStory = dto.sectionType == STORY_SECTION_TYPE.UGC,
            playData = playData
        )
    }

    /**
     * Recursive choice replay. Each call consumes either one recorded choice or one block-jumping
     * action, then recurses on the next pending list. It returns the shared scripts list with the
     * latest PlayData, paired with whatever could not be replayed. A pending Choice is checked
     * before any action, wherever each sits in the list.
     */
    private fun processScripts(
        scripts: ArrayList<ScriptEntity>,
        playerName: Pair<String, String>,
        otherNames: Map<String, Pair<String, String>>,
        otherProfileMap: Map<String, String>,
        unplayedScripts: List<ScriptEntity>,
        blocks: Map<String, BlockDto>,
        selectedChoices: ArrayList<SelectedChoiceDto>,
        hasEnding: Boolean,
        dto: PlayData,
        choiceComments: ArrayList<ChoiceCommentsDto>?,
        remoteScriptHistory: ArrayList<RemoteScriptHistoryDto>?
    ): Pair<ScriptEntities, List<ScriptEntity>> {
        var playData = dto
        // Only the first Choice in the pending list is considered; later ones are handled by
        // deeper recursion.
        val currentChoices = unplayedScripts.firstOrNull { it is ScriptEntity.Choice } as? ScriptEntity.Choice
        val nextAction =
            unplayedScripts.firstOrNull { it is ScriptEntity.ToBlock || it is ScriptEntity.Condition || it is ScriptEntity.FinishRemoteScript } as? ScriptAction

        // A recorded choice matches by name only, so the first record with that name is used.
        val choiceEntity = selectedChoices.firstOrNull { it.name == currentChoices?.choiceName }
        // 현재 선택지에 대한 SelectedChoice가 있는 경우
        return if (currentChoices != null && choiceEntity != null) {
            // Free-text input, if any, is applied to PlayData first, and the selected index is
            // then recorded on top of that result.
            val withUserChoiceInputText = choiceEntity.userInputText?.let {
                ChoiceApplier.withUserChoiceInputText(choiceEntity.name, it, playData)
            }

            playData = ChoiceApplier.withUserChoice(
                choiceEntity.name,
                choiceEntity.selectIndex.toString(),
                withUserChoiceInputText ?: playData
            )

            // Removing the record stops it from matching again if a later block reuses the same
            // choice name.
            selectedChoices.remove(choiceEntity)
            // Only the scripts before the choice are rendered. The Choice entity itself goes into
            // neither the loaded list nor the pending list.
            val results = buildScriptEntities(
                unplayedScripts.subList(0, unplayedScripts.indexOf(currentChoices)),
                playerName,
                otherNames,
                playData
            )
            scripts.addAll(results.list)
            playData = results.playData

            // selectIndex is 1-based, so selectIndex 2 picks choices[1]. A value of 0 or one above
            // the option count throws IndexOutOfBoundsException.
            val choiceToBlock = currentChoices.choices[choiceEntity.selectIndex - 1]
            val choiceBlock = blocks[choiceToBlock.toBlock]
            // 선택지 의존 속성 및 아이템 적용
            choiceToBlock.props?.filterNotNull()?.forEach {
                // Prop names are trimmed before applying. Each option's props are applied in list
                // order, after the scripts before the choice have already updated PlayData.
                val name = it.name.trim()
                val value = it.value
                Timber.d("$name, $value")
                playData = choiceApplier.applyProp(
                    propName = name,
                    propValue = value,
                    propOp = it.op,
                    playData = playData
                )
            }
            choiceToBlock.items?.forEach {
                val name = it.name.trim()
                // Item counts lose every space, so " 1 0 " becomes "10" before itemUpdater parses
                // it.
                val value = it.value.trim().replace(" ", "")
                Timber.d("$name, $value")
                playData = itemUpdater.applyItemOp(
                    itemName = name,
                    itemCount = value,
                    itemOp = it.op,
                    playData = playData
                )
            }

            // 선택지 이동한 후 block에서 재귀로 호출
            val remainedScripts = if (choiceBlock != null) {
                // When the chosen option leads to an existing block, that block's scripts replace
                // the rest of the current list as the new pending list.
                scriptEntityMapper.toScriptEntities(
                    scriptDtoList = choiceBlock.scripts,
                    imageUrls = otherProfileMap,
                    scriptPercentMaterial = choiceBlock.percentMaterial,
                    selectedChoice = selectedChoices,
                    commentList = choiceComments,
                    remoteScriptHistoryList = remoteScriptHistory
                ).toMutableList()
            } else {
                // When the target block is missing, replay continues with the scripts after the
                // choice in the current list.
                unplayedScripts.subList(unplayedScripts.indexOf(currentChoices) + 1, unplayedScripts.size)
            }

            processScripts(
                scripts = scripts,
                playerName = playerName,
                otherNames = otherNames,
                otherProfileMap = otherProfileMap,
                unplayedScripts = remainedScripts,
                blocks = blocks,
                selectedChoices = selectedChoices,
                hasEnding = hasEnding,
                dto = playData,
                choiceComments = choiceComments,
                remoteScriptHistory = remoteScriptHistory
            )
        }
        // 선택지가 있지만 선택 기록이 없으면 재생한 스크립트와 남은 스크립트를 그대로 반환
        else if (currentChoices != null) {
            Pair(ScriptEntities(scripts, playData), unplayedScripts)
        }
        // 남은 SelectedChoice가 있거나 엔딩을 보고 있으면서 다음 액션이 있는 경우
        else if ((selectedChoices.isNotEmpty() || hasEnding) && nextAction != null) {
            // nextAction was found by type, so it is cast back to ScriptEntity to locate it. The
            // scripts before it are rendered, and the action itself is dropped.
            val nextActionIndex = unplayedScripts.indexOf(nextAction as ScriptEntity)
            val scriptsBeforeAction = unplayedScripts.subList(0, nextActionIndex)
            val results = buildScriptEntities(scriptsBeforeAction, playerName, otherNames, playData)
            scripts.addAll(results.list)
            playData = results.playData

            // The execute condition is tested only when something follows the action. For [A,
            // Cond, B], the index is 1 and 1+1 < 3, so a false condition skips Cond and recursion
            // continues on [B]. When the action is last, it always runs.
            if (nextActionIndex + 1 < unplayedScripts.size) {
                // Branch 처리
                if (nextAction is ScriptEntity.Condition && nextAction.executeCondition != null) {
                    // The condition sees the PlayData already updated by the scripts rendered just
                    // before the action.
                    val branchResult = jsCalculator.evaluateBoolean(nextAction.executeCondition!!, playData)
                    if (!branchResult) {
                        return processScripts(
                            scripts, playerName, otherNames, otherProfileMap,
                            unplayedScripts.subList(nextActionIndex + 1, unplayedScripts.size),
                            blocks, selectedChoices, hasEnding, playData, choiceComments, remoteScriptHistory
                        )
                    }
                }
            }

            // A Condition picks its target by evaluating its conditions against the current
            // PlayData; the other two kinds carry a fixed target.
            val toBlock = when (nextAction) {
                is ScriptEntity.Condition -> conditionEvaluator.resolveAction(nextAction.conditions, playData)
                is ScriptEntity.ToBlock -> nextAction.toBlock
                is ScriptEntity.FinishRemoteScript -> nextAction.toBlockAfter
            }

            // An unknown block name yields an empty pending list, which ends the recursion on the
            // next call.
            val remainedScripts = if (toBlock != null) {
                val toBlockEntity = blocks[toBlock]
                scriptEntityMapper.toScriptEntities(
                    scriptDtoList = toBlockEntity?.scripts ?: listOf(),
                    imageUrls = otherProfileMap,
                    scriptPercentMaterial = toBlockEntity?.percentMaterial,
                    selectedChoice = selectedChoices,
                    commentList = choiceComments,
                    remoteScriptHistoryList = remoteScriptHistory
                ).toMutableList()
            } else {
                // With no target, replay falls through to the scripts after the action in the same
                // list.
                unplayedScripts.subList(nextActionIndex + 1, unplayedScripts.size)
            }

            processScripts(
                scripts = scripts,
                playerName = playerName,
                otherNames = otherNames,
                otherProfileMap = otherProfileMap,
                unplayedScripts = remainedScripts,
                blocks = blocks,
                selectedChoices = selectedChoices,
                hasEnding = hasEnding,
                dto = playData,
                choiceComments = choiceComments,
                remoteScriptHistory = remoteScriptHistory
            )
        }
        // 엔딩을 보고 있는데 다음 액션이 없는 경우 남은 스크립트를 모두 재생
        else if (hasEnding) {
            // Every remaining script is rendered, including any after an action-less tail, and
            // nothing is left pending.
            val results = buildScriptEntities(unplayedScripts, playerName, otherNames, playData)
            scripts.addAll(results.list)
            playData = results.playData
            return Pair(
                ScriptEntities(scripts,playData),
                listOf()
            )
        } else {
            // 재생한 스크립트와 남은 스크립트를 그대로 반환
            return Pair(
                ScriptEntities(scripts,playData),
                unplayedScripts
            )
        }
    }

    /**
     * Follows block jumps from the given pending list until that list's last script belongs to
     * lastPlayedHistory's block, then splits it at the saved line. Choices are never applied here:
     * pending Choices are skipped over because only jump actions are searched, and the mapper is
     * given no selected choices. loadPlayingChapter catches CannotFindHistoryBlock from this call
     * and keeps the first pass's result.
     */
    @Throws(WelneZoException.CannotFindHistoryBlock::class)
    private fun processScriptsFromHistory(
        scripts: ArrayList<ScriptEntity>,
        playerName: Pair<String, String>,
        otherNames: Map<String, Pair<String, String>>,
        otherProfileMap: Map<String, String>,
        unplayedScripts: List<ScriptEntity>,
        blocks: Map<String, BlockDto>,
        lastPlayedHistory: PlayingHistoryDto,
        playData: PlayData,
        choiceComments: ArrayList<ChoiceCommentsDto>?,
        remoteScriptHistory: ArrayList<RemoteScriptHistoryDto>?
    ): Pair<ScriptEntities, List<ScriptEntity>> {
        // 실행할 스크립트가 없으면 그대로 반환
        if (unplayedScripts.isEmpty())
            // An empty list returns the input PlayData unchanged.
            return Pair(ScriptEntities(scripts, playData), unplayedScripts)

        val nextAction =
            unplayedScripts.firstOrNull { it is ScriptEntity.ToBlock || it is ScriptEntity.Condition || it is ScriptEntity.FinishRemoteScript } as? ScriptAction

        // 히스토리의 블록과 남은 스크립트의 블록이 동일한 경우
        if (unplayedScripts.last().blockName == lastPlayedHistory.lastPlayedBlock) {
            // 첫 스크립트가 ReviewStatistics이면 한 줄 보정
            var lastPlayedIndex = lastPlayedHistory.lastPlayedLine +
                    if (unplayedScripts.getOrNull(0) is ScriptEntity.ReviewStatistics) 1 else 0

            // A saved line outside the list renders nothing and leaves the whole list pending.
            if (lastPlayedIndex !in unplayedScripts.indices) {
                return Pair(ScriptEntities(scripts, playData), unplayedScripts)
            }

            val lastPlayedScript = unplayedScripts[lastPlayedIndex]
            // The split decides which scripts count as already shown (first) and which are still
            // pending (second).
            val (scriptsListToAdd, remainedScriptsToFind) = when (lastPlayedScript) {
                // 선택지는 남은 스크립트에 포함
                is ScriptEntity.Choice -> if (lastPlayedIndex == 0) {
                    // A Choice at the saved line stays pending so the player can still pick it. At
                    // index 0 nothing is rendered.
                    listOf<ScriptEntity>() to unplayedScripts
                } else {
                    unplayedScripts.subList(
                        0,
                        lastPlayedIndex
                    ) to unplayedScripts.subList(
                        lastPlayedIndex,
                        unplayedScripts.size
                    )
                }

                is ScriptUi -> if (lastPlayedScript.text == lastPlayedHistory.lastPlayed) {
                    // 해당 라인 스크립트까지 같이 보여 주기 위함
                    lastPlayedIndex += 1
                    unplayedScripts.subList(
                        0,
                        lastPlayedIndex
                    ) to unplayedScripts.subList(
                        lastPlayedIndex,
                        unplayedScripts.size
                    )
                } else {
                    listOf<ScriptEntity>() to unplayedScripts
                }

                else -> {
                    // 해당 라인 스크립트까지 같이 보여 주기 위함
                    lastPlayedIndex += 1
                    // Non-UI, non-choice scripts at the saved line are treated as shown, so the
                    // split lands after them.
                    unplayedScripts.subList(
                        0,
                        lastPlayedIndex
                    ) to unplayedScripts.subList(
                        lastPlayedIndex,
                        unplayedScripts.size
                    )
                }
            }
            // This PlayData is returned, but the scripts in remainedScriptsToFind have not yet
            // been applied to it.
            val results = buildScriptEntities(scriptsListToAdd, playerName, otherNames, playData)
            scripts.addAll(results.list)

            return Pair(
                ScriptEntities(
                    scripts,
                    results.playData
                ), remainedScriptsToFind
            )
        }

        // 다음 액션까지 재생한 뒤 이동할 블록에서 계속 탐색
        if (nextAction != null) {
            // Scripts before the action are rendered and the action itself is dropped, as in
            // processScripts.
            val nextActionIndex = unplayedScripts.indexOf(nextAction as ScriptEntity)
            val remainedScriptsToFind = unplayedScripts.subList(0, nextActionIndex)
            val results = buildScriptEntities(remainedScriptsToFind, playerName, otherNames, playData)
            scripts.addAll(results.list)

            // As in processScripts, a false execute condition on a non-final Condition skips it
            // and keeps searching in the same list.
            if (nextActionIndex + 1 < unplayedScripts.size) {
                // Branch 처리
                if (nextAction is ScriptEntity.Condition && nextAction.executeCondition != null) {
                    val branchResult = jsCalculator.evaluateBoolean(nextAction.executeCondition!!, results.playData)
                    if (!branchResult) {
                        return processScriptsFromHistory(
                            scripts, playerName, otherNames, otherProfileMap,
                            unplayedScripts.subList(nextActionIndex + 1, unplayedScripts.size),
                            blocks, lastPlayedHistory, results.playData, choiceComments, remoteScriptHistory
                        )
                    }
                }
            }

            val toBlock = when (nextAction) {
                is ScriptEntity.Condition -> {
                    // 다음 블록 계산
                    conditionEvaluator.resolveAction(nextAction.conditions, results.playData)
                }

                is ScriptEntity.ToBlock -> nextAction.toBlock
                is ScriptEntity.FinishRemoteScript -> nextAction.toBlockAfter
            }

            val remainedScripts = if (toBlock != null) {
                val toBlockEntity = blocks[toBlock]
                // The mapper gets no selected choices here, so entities for the new block are
                // built without recorded selections.
                scriptEntityMapper.toScriptEntities(
                    scriptDtoList = toBlockEntity?.scripts ?: listOf(),
                    imageUrls = otherProfileMap,
                    scriptPercentMaterial = toBlockEntity?.percentMaterial,
                    selectedChoice = null,
                    commentList = choiceComments,
                    remoteScriptHistoryList = remoteScriptHistory
                ).toMutableList()
            } else {
                // With no target block, the search continues after the action in the current list.
                unplayedScripts.subList(nextActionIndex + 1, unplayedScripts.size)
            }

            return processScriptsFromHistory(
                scripts, playerName, otherNames, otherProfileMap, remainedScripts, blocks,
                lastPlayedHistory,
                results.playData, choiceComments, remoteScriptHistory
            )
        }

        // 다음 액션이 없으면 남은 스크립트 없이 반환
        return Pair(ScriptEntities(scripts, playData), listOf())
    }

    /**
     * Renders scripts in order while updating PlayData as it goes, so a later script's condition
     * and placeholders see earlier changes. For [SaveProp x=1, Talk if x==1], the prop is saved
     * first, the Talk passes, and only the Talk is emitted.
     */
    private fun buildScriptEntities(
        scripts: List<ScriptEntity>,
        playerName: Pair<String, String>,
        otherNames: Map<String, Pair<String, String>>,
        dto: PlayData
    ): ScriptEntities {
        var playData = dto
        return ScriptEntities(scripts.mapNotNull { script ->
            if (script.executeCondition != null && jsCalculator.evaluateBoolean(script.executeCondition!!,playData).not()) return@mapNotNull null
            if (script is ScriptEntity.SaveProp) {
                playData = choiceApplier.applyProp(
                    propName = script.propName,
                    propValue = script.propValue,
                    propOp = script.propOp,
                    playData = playData
                )
                // State-changing scripts produce no visible entity; mapNotNull removes them.
                null
            } else if (script is ScriptEntity.UpdateItem) {
                playData = itemUpdater.applyItemOp(
                    itemName = script.itemName,
                    itemCount = script.itemCount,
                    itemOp = script.itemOp,
                    playData = playData
                )
                null
            } else {
                // Placeholders are filled from the props and items as they stand at this point in
                // the list.
                scriptEntityMapper.replaceBrackets(script, playerName, otherNames, playData.props, playData.items)
            }
        }, playData)
    }
}
