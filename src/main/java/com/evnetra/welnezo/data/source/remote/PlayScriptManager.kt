/*
 * Keeps in-memory state for the story being played and turns chapter script JSON into
 * display-ready script items. buildChapter takes a chapter response and story metadata. It creates
 * or reuses the story-wide PlayInfo, which holds backgrounds and character profile links. It then
 * splits the chapter script into blocks of ScriptDto items, gives each block a progress range, and
 * stores the result in PlayInfo.chapterDtoWithId under the chapter id. getChapterDto,
 * getCurrentPlayData, hasChapter, getChapterProperties and updatePlayData read or replace those
 * stored entries. setUser discards PlayInfo when a different user id arrives, so a chapter must be
 * built again before lookups succeed.
 */
package com.evnetra.welnezo.data.source.remote

import com.squareup.moshi.Types
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.BlockDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.RemoteScriptHistoryDto
import com.evnetra.welnezo.data.dto.ScriptBlockJson
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.data.dto.ScriptJson
import com.evnetra.welnezo.data.dto.ScriptPercentMaterial
import com.evnetra.welnezo.data.dto.SelectedChoiceDto
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.data.source.local.MoshiAdapters
import app.graphql.adapter2.AppConfigDto
import app.graphql.adapter2.BadgeDto
import app.graphql.adapter2.PlayInfoDto
import app.graphql.adapter2.PropertiesDto
import app.graphql.adapter2.StoryMetaDto
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.max

object PlayScriptManager {
    /**
     * Despite its name, this holds the instance returned by statementAdapter(). Both the
     * ScriptJson adapter below and the flag map adapter in loadFlagValues are built from it.
     */
    private val moshi = MoshiAdapters.statementAdapter()
    private val scriptJsonAdapter = moshi.adapter(ScriptJson::class.java)
    /**
     * Parses a JSON object into a string-keyed map. buildChapter uses it for a chapter's
     * currentProps and for the previous chapter's currentItems.
     */
    val propMapAdapter =
        MoshiAdapters.propMapAdapter().adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
    /**
     * Parses a JSON array of statements. parseScripts uses it for remote script bodies.
     */
    private val statementListAdapter =
        MoshiAdapters.statementAdapter().adapter<List<Statement>>(
            Types.newParameterizedType(List::class.java, Statement::class.java)
        )
    private val chapterDtoWithId = LinkedHashMap<Int, PlayChapterInfoDto>()
    var selectedChapterId: Int? = null
    /**
     * Null until buildChapter runs, and reset to null by setUser when the user id changes. While
     * it is null, most readers return an empty or default value, but getChapterDto throws.
     */
    var playInfo: PlayInfo? = null

    var currentUser: UserInfoDto? = null
    var featureFlag: FeatureFlagDto? = null
    /**
     * Set only by loadFlagValues, and null when that call receives null JSON.
     */
    var flagValues: Map<String, Boolean>? = null
    var cachedState: AppConfigDto? = null

    private val chapterIdStateFlow = MutableStateFlow(value = 0)
    val chapterIdFlow: StateFlow<Int> = chapterIdStateFlow


    private val chapterIndexStateFlow = MutableStateFlow(value = 0)
    val chapterIndexFlow: StateFlow<Int> = chapterIndexStateFlow

    private val progressStateFlow = MutableStateFlow(value = 0)
    val progressFlow: StateFlow<Int> = progressStateFlow

    private val eventFlow = MutableSharedFlow<Any>()
    val eventSharedFlow: SharedFlow<Any> = eventFlow.asSharedFlow()

    /**
     * A plain LinkedHashMap, so a null play type is a valid key of its own.
     */
    private val totalCounts = LinkedHashMap<STORY_PLAY_TYPE?, Int>()

    /**
     * The total the last weekday-tab page reported for a play type.
     */
    fun setWelneZoState(playType: STORY_PLAY_TYPE?, totalCount: Int) {
        // Overwrites any total stored earlier for the same play type.
        totalCounts[playType] = totalCount
    }

    /**
     * A play type that was never reported reads as 0.
     */
    fun getTotalCount(playType: STORY_PLAY_TYPE?): Int = totalCounts[playType] ?: 0

    /**
     * Mirrors currentUser for collectors and is written only in setUser.
     */
    private val userStateFlow = MutableStateFlow<UserInfoDto?>(null)
    val userFlow: StateFlow<UserInfoDto?> = userStateFlow.asStateFlow()

    /**
     * The !! throws NullPointerException when no PlayInfo exists or the chapter has not been built
     * by buildChapter. hasChapter makes the same lookup without throwing.
     */
    fun getChapterDto(storyChapterId: Int) = playInfo?.chapterDtoWithId?.get(storyChapterId)!!
    /**
     * Returns a profile image link rather than a name. Main-character statements get
     * mainChrProfile, other character statements look up characterProfile by chrName, and any
     * other statement or unknown name gives an empty string.
     */
    fun getSpeakerName(statement: Statement?): String {
        playInfo ?: return ""
        return when (statement) {
            is Statement.MainChrTalk -> {
                playInfo?.mainChrProfile ?: ""
            }
            is Statement.MainChrThink -> {
                playInfo?.mainChrProfile ?: ""
            }
            is Statement.MainChrMessageImage -> {
                playInfo?.mainChrProfile ?: ""
            }
            is Statement.ChrTalk -> {
                playInfo?.characterProfile?.get(statement.chrName) ?: ""
            }
            is Statement.ChrThink -> {
                playInfo?.characterProfile?.get(statement.chrName) ?: ""
            }
            is Statement.ChrMessageImage -> {
                playInfo?.characterProfile?.get(statement.chrName) ?: ""
            }
            is Statement.ChoiceCharacter -> {
                playInfo?.characterProfile?.get(statement.chrName) ?: ""
            }
            else -> ""
        }
    }

    /**
     * Looks one level deep only: it returns the blocks that start's own statements jump to, in
     * first-seen order, and ignores names missing from blockMap. buildChapter walks the deeper
     * levels itself. For example, ToBlock("b") followed by ChoiceToBlock(["c", "b", "x"]), with x
     * absent from blockMap, yields {b, c}.
     */
    fun collectReachableBlocks(
        blockMap: Map<String, ScriptBlockJson>,
        start: ScriptBlockJson,
    ): LinkedHashSet<String> {
        val reachable = LinkedHashSet<String>()

        start.statements.forEach { stmt ->
            when (stmt) {
                is Statement.ToBlock -> {
                    val reachBlockName = stmt.block
                    if (reachBlockName !in reachable && blockMap[reachBlockName] != null) {
                        reachable.add(reachBlockName)
                    }
                }
                is Statement.ChoiceToBlock -> {
                    stmt.choices.forEach { choiceBlockName ->
                        if (choiceBlockName !in reachable && blockMap[choiceBlockName] != null) {
                            reachable.add(choiceBlockName)
                        }
                    }
                }
                is Statement.Condition -> {
                    // Only conditions whose action moves to a block count as jumps, and their
                    // parameter is read as the target block name.
                    if (stmt.conditionAction == Statement.ConditionAction.MoveToBlock) {
                        val conditionalBlockName = stmt.conditionActionParam
                        if (conditionalBlockName !in reachable && blockMap[conditionalBlockName] != null) {
                            reachable.add(conditionalBlockName)
                        }
                    }

                }
                else -> {
                    //do nothing.
                }
            }
        }

        return reachable
    }

    /**
     * The argument is compared with the stored story id. On a match, the result is the properties
     * of the chapter currently playing, and it is empty when that chapter has not been built yet.
     */
    fun getChapterProperties(storyChapterId: Int): List<PropertiesDto.Property> {
        playInfo ?: return emptyList()

        if (playInfo?.storyId == storyChapterId) {
            val currentPlayingChapter =
                playInfo?.currentPlayingChapterId?.let {
                    playInfo?.chapterDtoWithId?.get(it)
                } ?: return emptyList()
            return currentPlayingChapter.properties
        }

        return emptyList()
    }

    /**
     * Falls back to a default PlayData when nothing is loaded or the current chapter has no built
     * entry.
     */
    fun getCurrentPlayData(): PlayData {
        val playInfo = playInfo ?: return PlayData()
        val currentPlayingChapterDto = playInfo.let { it.chapterDtoWithId[it.currentPlayingChapterId] }
        return currentPlayingChapterDto?.playData ?: PlayData()
    }

    /**
     * True only when the given story is the one loaded and buildChapter has stored the chapter.
     */
    fun hasChapter(storyId: Int, chapterId: Int): Boolean {
        val playInfo = playInfo ?: return false
        return if (playInfo.storyId == storyId) playInfo.chapterDtoWithId[chapterId] != null else false
    }

    /**
     * Resolves the statement's backgroundKey through the story's background map. It gives an empty
     * string when no story is loaded or the key is unknown.
     */
    private fun Statement.backgroundImage(): String = playInfo?.background?.get(backgroundKey) ?: ""

    /**
     * Makes one pass in statement order, so the result depends on what each statement follows.
     * Most statements add a new item. Choice modifiers change the last item only when it is a
     * Choice and are dropped otherwise. Collection statements attach to a preceding Final.
     * Consecutive Conditions merge into one item, and Background adds nothing. For example,
     * [Choice, ChoiceToBlock, ChoiceSaveProp, Condition, Condition] becomes [Choice with toBlock
     * and one saveProp, Condition holding both conditions].
     */
    fun toScriptDtos(blockName: String, statements: List<Statement>): ArrayList<ScriptDto> {
        val list = arrayListOf<ScriptDto>()
        statements.forEach { statement ->
            when (statement) {
                is Statement.Background -> {

                }
                is Statement.Time,
                is Statement.Place,
                is Statement.Script,
                is Statement.MainChrThink,
                is Statement.ChrThink,
                is Statement.MainChrTalk,
                is Statement.ChrTalk,
                is Statement.MainChrMessageImage,
                is Statement.ChrMessageImage,
                is Statement.FullWidthImage,
                is Statement.Vibration,
                is Statement.SoundEffect,
                is Statement.BgmOn,
                is Statement.BgmOff,
                is Statement.FullWidthText,
                is Statement.ChoiceUiThinking,
                is Statement.TTSCashing -> {
                    // Normal items carry the speaker's profile link from getSpeakerName, or an
                    // empty string when no speaker applies.
                    list += ScriptDto.Normal(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                        getSpeakerName(statement)
                    )
                }

                is Statement.Toast -> {
                    list += ScriptDto.Toast(
                        blockName,
                        statement,
                        statement.backgroundImage()
                    )
                }
                is Statement.Choice -> {
                    // Starts with the main character's profile link. A later ChoiceCharacter
                    // statement replaces it.
                    list += ScriptDto.Choice(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                        playInfo?.mainChrProfile ?: "",
                    )
                }
                is Statement.ChoiceSaveProp -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        // When the Choice's saveProp list is null, the safe call records nothing.
                        saveProp?.add(statement)
                    }
                }
                is Statement.ChoiceToBlock -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        toBlock = statement
                    }
                }
                is Statement.ChoiceCharacter -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        character = statement
                        // Switches the choice's profile link to the image of the character that
                        // follows the choice.
                        profileUrl = getSpeakerName(statement)
                    }
                }
                is Statement.ChoiceIfSaveProp -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        savePropIf?.add(statement)
                    }
                }
                is Statement.ChoiceIfUpdateItem -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        updateItemIf?.add(statement)
                    }
                }
                is Statement.ChoiceIfAchievementEvent -> {
                    (list.lastOrNull() as? ScriptDto.Choice)?.apply {
                        achievementEventIf?.add(statement)
                    }
                }
                is Statement.ToBlock -> {
                    list += ScriptDto.ToBlock(
                        blockName,
                        statement,
                        statement.backgroundImage()
                    )
                }
                is Statement.Condition -> {
                    (list.lastOrNull() as? ScriptDto.Condition)?.apply {
                        // A Condition placed right after another Condition joins that group. Any
                        // other preceding item starts a new group, whose executeCondition comes
                        // from its first statement.
                        conditions.add(statement)
                    } ?: run {
                        list += ScriptDto.Condition(
                            blockName,
                            arrayListOf(statement),
                            statement.backgroundImage(),
                            statement.executeCondition,
                        )
                    }
                }
                is Statement.EndingSummary -> {
                    list += ScriptDto.Ending(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.FinalEnding -> {
                    list += ScriptDto.Final(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.SaveProp -> {
                    list += ScriptDto.SaveProp(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.CollectionImage -> {
                    (list.lastOrNull() as? ScriptDto.Final)?.collectionImage = statement
                }
                is Statement.CollectionImageDesc -> {
                    (list.lastOrNull() as? ScriptDto.Final)?.collectionDesc = statement
                }
                is Statement.AchievementEvent -> {
                    list += ScriptDto.Achievement(
                        blockName,
                        statement,
                        statement.backgroundImage()
                    )
                }
                is Statement.UpdateItem -> {
                    list += ScriptDto.Item(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.CallRemoteScript,
                is Statement.FinishRemoteScript -> {
                    // Call and finish statements both become RemoteScript items. buildChapter
                    // later searches these items for CallRemoteScript ids to label remote script
                    // histories.
                    list += ScriptDto.RemoteScript(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.FullScreenEffectOn,
                is Statement.FullScreenEffectOff -> {
                    list += ScriptDto.FullScreenEffect(
                        blockName,
                        statement,
                        statement.backgroundImage(),
                    )
                }
                is Statement.Pause -> {
                    list += ScriptDto.Pause(
                        blockName,
                        statement,
                        statement.backgroundImage()
                    )
                }
            }
        }
        return list
    }

    /**
     * JSON that is the literal null gives an empty list. Malformed JSON makes fromJson throw, and
     * the exception reaches the caller.
     */
    fun parseScripts(value: String, blockName: String): List<ScriptDto> {
        val statements = statementListAdapter.fromJson(value)
        return statements?.let {
            toScriptDtos(blockName, it)
        } ?: emptyList()
    }

    /**
     * Null input clears flagValues. The boxed Boolean type is used because a generic map value
     * must be an object type for the adapter.
     */
    @Throws(IOException::class)
    fun loadFlagValues(flagJson: String?) {
        flagValues = flagJson?.let {
            val propValueAdapter = moshi.adapter<Map<String, Boolean>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
            )
            propValueAdapter.fromJson(it)
        }
    }

    /**
     * A different user id drops the loaded story, so one user's chapters are never served to
     * another. This also happens on the first call, when currentUser is still null. The same user
     * keeps the loaded story.
     */
    fun setUser(userInfo: UserInfoDto) {
        if (this.currentUser?.userId != userInfo.userId) {
            this.playInfo = null
        }
        this.currentUser = userInfo
        userStateFlow.value = userInfo
    }


    /**
     * Does nothing unless the story matches and the chapter is already built. The entry is
     * replaced with a copy, so only playData changes.
     */
    fun updatePlayData(storyId: Int, chapterId: Int, playData: PlayData) {
        if (playInfo?.storyId != storyId) return
        val chapterDto = playInfo?.chapterDtoWithId?.get(chapterId) ?: return
        playInfo?.chapterDtoWithId?.put(chapterId, chapterDto.copy(playData = playData))
    }

    /**
     * Runs as an extension on the chapter response, so unqualified names such as firstName, story
     * and currentPlayingChapter come from that response. A chapterId of -1 selects the chapter
     * currently playing. The built chapter is stored in PlayInfo and also becomes the source of
     * the current chapter id and index.
     */
    @Throws(WelneZoException.CannotFindChapter::class, IOException::class)
    fun PlayInfoDto.buildChapter(
        storyId: Int,
        chapterId: Int,
        storyDto: StoryMetaDto,
        badges: List<BadgeDto>?,
    ) {
        val storyName = storyDto.name
        val firstName = firstName
        val chapters = playedChapters
        // Looks first among played chapters, then at the current chapter if its id matches, and
        // throws CannotFindChapter when neither matches.
        val dto = when (chapterId) {
            -1 -> currentPlayingChapter.playChapterDto
            else -> chapters.find {
                it.playChapterDto.chapterId == chapterId
            }?.playChapterDto
                ?: currentPlayingChapter.playChapterDto.takeIf {
                    it.chapterId == chapterId
                }
        } ?: throw WelneZoException.CannotFindChapter()

        val chapterIndex = dto.chapter.chapterIndex
        // Finds the chapter whose index is one lower, first among played chapters and then the
        // current one. When none exists, the variables and ending below fall back to empty and
        // null.
        val previousPlayChapterDto =
            chapters.find {
                it.playChapterDto.chapter.chapterIndex == chapterIndex - 1
            }?.playChapterDto
                ?: currentPlayingChapter.playChapterDto.takeIf {
                    it.chapter.chapterIndex == chapterIndex - 1
                }

        // Null when the chapter has no recorded ending or no ending entry has its id.
        val selectEndingItem =
            storyDto.endingsInfoDto.endingInfo.endings.find {
                val selectedEndingId = dto.ending?.endingId
                selectedEndingId != null && selectedEndingId == it.ending.endingDto.endingId
            }

        val properties = story.propertiesDto.properties

        // Story-wide info is rebuilt only when another story starts playing
        if (playInfo?.storyId != storyId) {
            // Maps each background name to its file link, using an empty string when a background
            // has no file.
            val background = storyDto.backgrounds?.associate {
                it.name to (it.file?.link ?: "")
            } ?: emptyMap()
            val characterProfile = storyDto.characters?.associate {
                it.name to (it.imageFile?.link ?: "")
            } ?: emptyMap()
            // A new PlayInfo starts with an empty chapter map, so chapters built for the previous
            // story are discarded.
            playInfo =
                PlayInfo(
                    storyId = this.storyId,
                    storyName = storyName,
                    background = background,
                    characterProfile = characterProfile,
                    mainChrProfile = currentPlayingChapter.playChapterDto.profileImageFile?.link
                        ?: storyDto.mainCharacterImageFile?.link ?: "",
                    defaultFirstName = storyDto.defaultFirstName,
                    defaultLastName = storyDto.defaultLastName ?: "",
                    chapterDtoWithId = linkedMapOf(),
                    currentPlayingChapterId = currentPlayingChapter.playChapterDto.chapterId,
                    currentPlayingChapterIndex = currentPlayingChapter.playChapterDto.chapter.chapterIndex,
                )
        }
        // Runs even when PlayInfo is reused, so the current chapter id and index always follow the
        // latest response.
        playInfo?.let {
            it.currentPlayingChapterId = currentPlayingChapter.playChapterDto.chapterId
            it.currentPlayingChapterIndex = currentPlayingChapter.playChapterDto.chapter.chapterIndex
        }

        // Character name -> (first name, last name), preferring the names chosen for this play
        val characterNames = storyDto.characters!!.associate { character ->
            val playCharacter = currentPlayingChapter.playingCharacterDto.playingCharacters?.find {
                it.character.name == character.name
            }
            if (playCharacter != null) {
                playCharacter.character.name to (playCharacter.firstName.orEmpty() to playCharacter.lastName.orEmpty())
            } else {
                // Characters without names chosen for this play fall back to their display name as
                // first name and an empty last name.
                character.name to (character.displayName to "")
            }
        }

        val tag = PlayData.Tag("PlayData", 0)
        // For the current chapter, values saved in currentProps are parsed, and string values pass
        // through parsePropertyValue. Other chapters start from initProps, with each value
        // converted to Int where possible: 7 stays 7, "12" becomes 12, and 3.0 fails the
        // conversion and is kept as is. Any wider failure yields an empty map.
        val propertyValues: Map<String, Any?> = if (chapterId == -1) {
            try {
                propMapAdapter.fromJson(dto.currentProps)?.mapValues { entry ->
                    val text = entry.value as? String
                    if (text != null) parsePropertyValue(text) else entry.value
                } ?: emptyMap()
            } catch (e: Throwable) {
                emptyMap()
            }
        } else {
            try {
                dto.initProps.params.entries.associate { entry ->
                    val value: Any = try {
                        (entry.value as? Int)
                            ?: (entry.value as? String)?.toInt()
                            ?: entry.value.toString().toInt()
                    } catch (e: NumberFormatException) {
                        entry.value
                    }
                    entry.key to value
                }
            } catch (e: Throwable) {
                emptyMap()
            }
        }

        // Items carry over from the previous chapter. Any parse failure, including the empty input
        // used when there is no previous chapter, gives an empty map.
        val variables: Map<String, Any> = try {
            propMapAdapter.fromJson(previousPlayChapterDto?.currentItems ?: "") ?: emptyMap()
        } catch (e: Throwable) {
            emptyMap()
        }

        // Keeps only acquired badges, keyed by id as a string.
        val badgeMap = badges?.let { badgeItems ->
            badgeItems.filter { it.badge.acquired }.associate {
                it.badge.aBadgeId.toString() to it.badge.name
            }
        } ?: emptyMap()

        // The ending passed to PlayData is the one reached in the previous chapter, not in this
        // one.
        val ending = previousPlayChapterDto?.ending?.let { PlayData.Ending(it.endingId, it.name) }

        // Lists the endings the user owns that are marked final.
        val finalEndings = storyDto.endingsInfoDto.endingInfo.endings.filter {
            it.userHasEnding?.userHasEndingDto != null && it.ending.endingDto.isFinal
        }
            .map { PlayData.Ending(it.ending.endingDto.endingId, it.ending.endingDto.name) }

        // The cast changes only the static type, and no entry is checked or converted.
        @Suppress("UNCHECKED_CAST")
        val playData = PlayData(tag, propertyValues as Map<String, Any>, variables, badgeMap, ending, finalEndings)

        // Shadows the receiver's nullable lastName with a non-null value.
        val lastName = lastName ?: ""
        val characterImages = currentPlayingChapter.playingCharacterDto.playingCharacters?.associate {
            it.character.name to (it.profileImageFile?.link ?: "")
        }

        // When the script parses to null, there are no blocks and the starting block is an empty
        // string.
        val scriptJson: ScriptJson? = scriptJsonAdapter.fromJson(dto.chapter.chapterScript)
        val startingBlock = scriptJson?.startingBlock ?: ""

        // Progress ranges are built from a running statement counter. Each block not yet placed
        // gets its own span. Then, level by level, the blocks it jumps to all start at the same
        // index, and the counter moves by the longest block of that level, since only one branch
        // plays. For example, A(4) jumps to B(3) and C(5), which both jump to D(2). A gets 0..4, B
        // and C get 4..9, D gets 9..11, and the total is 11.
        val blocks = linkedMapOf<String, BlockDto>()
        val blockStatementStartIndex = linkedMapOf<String, Int>()
        val blockStatementEndIndex = linkedMapOf<String, Int>()
        val blockMap = scriptJson?.blocks
        if (blockMap != null) {
            var statementIndex = 0
            blockMap.forEach { (nextBlockName, block) ->
                if (!blockStatementStartIndex.containsKey(nextBlockName)) {
                    blockStatementStartIndex[nextBlockName] = statementIndex
                    statementIndex += block.statements.size
                    blockStatementEndIndex[nextBlockName] = statementIndex

                    // Blocks reachable at the same depth share one index range sized by the longest of them
                    var reachableBlocks = collectReachableBlocks(blockMap, block)
                    // Blocks already placed are filtered out at each level. A jump back to an
                    // earlier block therefore adds nothing, and the loop ends when a level brings
                    // no new blocks, cycles included.
                    while (reachableBlocks.isNotEmpty()) {
                        val nextReachable = linkedSetOf<String>()
                        val unvisitedBlocks = reachableBlocks.filterNot { blockName ->
                            blockStatementStartIndex.containsKey(blockName)
                        }
                        var largestScriptSize = 0
                        unvisitedBlocks.forEach { reachableBlockName ->
                            val reachableBlock = blockMap[reachableBlockName] ?: return@forEach


                            blockStatementStartIndex[reachableBlockName] = statementIndex
                            val nextReachableBlocks = collectReachableBlocks(
                                blockMap,
                                reachableBlock
                            )


                            nextReachable.addAll(nextReachableBlocks)
                            largestScriptSize =
                                max(largestScriptSize, reachableBlock.statements.size)
                        }
                        statementIndex += largestScriptSize
                        // Every block at one level shares the same end, set by that level's
                        // longest block.
                        unvisitedBlocks.forEach { reachableBlockName ->
                            blockStatementEndIndex[reachableBlockName] = statementIndex
                        }
                        reachableBlocks = nextReachable
                    }
                }

            }
            // total is the final counter for every block, so start, end and total together give a
            // progress share within the chapter.
            blockMap.forEach { (nextBlockName, block) ->
                val startIndex = blockStatementStartIndex[nextBlockName] ?: 0
                val endIndex = blockStatementEndIndex[nextBlockName] ?: 0

                blocks[nextBlockName] = BlockDto(
                    blockName = nextBlockName,
                    isEndingBlock = block.isEndingBlock,
                    scripts = toScriptDtos(nextBlockName, block.statements),
                    percentMaterial = ScriptPercentMaterial(
                        start = startIndex,
                        end = endIndex,
                        total = statementIndex,
                    )
                )
            }
        }

        // Copies the user's recorded choices in response order.
        val selectedChoiceDto = ArrayList<SelectedChoiceDto>()
        for (selectedChoice in dto.selectedChoices) {
            val userSelectedChoice = selectedChoice.userSelectedChoiceDto
            selectedChoiceDto.add(
                SelectedChoiceDto(
                    userSelectedChoice.choice.name,
                    userSelectedChoice.selectedChoice,
                    userSelectedChoice.choiceId,
                    userSelectedChoice.leftUserInputText,
                )
            )
        }

        //remote script 재시청 시 히스토리를 더해주는 로직
        val selectRemoteScriptHistories = ArrayList<RemoteScriptHistoryDto>()
        // Each replayed remote script is parsed and labelled with the first block containing a
        // CallRemoteScript with the same id. firstNotNullOf throws NoSuchElementException when no
        // such block exists.
        dto.playingRemoteScripts?.forEach { remoteScript ->
            selectRemoteScriptHistories.add(
                RemoteScriptHistoryDto(
                    remoteScriptId = remoteScript.remoteScriptId,

                    list = parseScripts(
                        value = remoteScript.statements,
                        blockName = blocks.filter {
                            it.value.scripts.any { item ->
                                ((item as? ScriptDto.RemoteScript)?.statement as? Statement.CallRemoteScript)?.scriptId == remoteScript.remoteScriptId
                            }
                        }.firstNotNullOf { it.key }
                    )
                )
            )

        }
        // Keeps null apart from an empty list: null means the response carried no remote script
        // data at all.
        val remoteScriptHistory =
            if (dto.playingRemoteScripts != null) selectRemoteScriptHistories else null

        // Derived flags: waitFree when a free-dependency period exists, free when the chapter was
        // freed or the story is time-leap free, and hasEndingCollection when the story counts at
        // least one ending.
        val playChapterInfoDto = PlayChapterInfoDto(
            storyId = storyId,
            chapterId = dto.chapterId,
            chapterIndex = dto.chapter.chapterIndex,
            chapterTitle = dto.chapter.name,
            appliedDraftId = dto.chapter.appliedDraftId,
            storyName = storyName,
            firstName = firstName,
            lastName = lastName,
            otherNames = characterNames,
            otherProfiles = characterImages,
            startBlock = startingBlock,
            blockMap = blocks,
            selectedChoice = selectedChoiceDto,
            remoteScriptHistory = remoteScriptHistory,
            ending = selectEndingItem,
            storyShareKey = story.shareKey,
            price = dto.chapter.price,
            properties = properties,
            isSubscribed = story.isSubscribed,
            hasAchievement = storyDto.hasAchievement,
            hasActiveStoryItem = storyDto.hasActiveStoryItem,
            userItems = storyDto.userItems,
            hasBgm = dto.chapter.hasBGM,
            hasEndingCollection = storyDto.endingsInfoDto.endingInfo.numTotalEnding > 0,
            storyImageUrl = storyDto.mainImageFile?.link ?: "",
            usedCoin = dto.coinUsed,
            waitFree = dto.chapter.freeDependencyPeriod != null,
            isPurchased = dto.chapter.userPurchasedChapter != null,
            free = dto.chapter.freedAt != null || storyDto.isTimeLeapFree,
            storyWideImageUrl = storyDto.wideImageFile?.link ?: "",
            isNovelStory = storyDto.type == STORY_TYPE.Novel,
            sectionType = storyDto.sectionType,
            playData = playData,
            upcId = currentPlayingChapter.upcId,
        )
        // Keyed by the resolved chapter id, so a -1 request is stored under the real id. Any
        // earlier entry for that chapter is replaced.
        playInfo?.chapterDtoWithId?.put(dto.chapterId, playChapterInfoDto)
    }

    /**
     * Story-wide state shared by all built chapters of one story. The chapter map is mutated in
     * place by buildChapter and updatePlayData, and the two current-chapter fields are refreshed
     * on every build.
     */
    data class PlayInfo(
        val storyId: Int,
        val storyName: String,
        val background: Map<String, String>?,
        val characterProfile: Map<String, String>?,
        val mainChrProfile: String,
        val defaultFirstName: String,
        val defaultLastName: String?,
        val chapterDtoWithId: MutableMap<Int, PlayChapterInfoDto>,
        var currentPlayingChapterId: Int,
        var currentPlayingChapterIndex: Int,
    )
}
