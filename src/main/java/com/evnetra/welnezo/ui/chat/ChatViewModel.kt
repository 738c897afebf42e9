package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapper2.ChatMapper
import app.mapper2.ChoiceStatisticsMapper
import app.mapper2.OnBoardingChoiceHolder
import app.mapper2.OnBoardingInfoMapper
import app.graphql.adapter2.StartStoryDto
import app.mapper2.SelectBlockMapper
import app.mapper2.UserMapper
import app.request2.ActionResult
import app.request2.CharacterParams
import app.request2.ConditionRequest
import app.request2.EndingParams
import app.request2.PreferenceStore
import app.request2.SaveEntityParams
import app.request2.StoryChapterRestartParams
import app.request2.ScriptRequests
import com.evnetra.app.core.utils.UiState
import com.evnetra.welnezo.data.source.remote.PlayScriptManager
import com.evnetra.welnezo.usecase.entities.isChatGpt
import app.welnezo.ending.ChoiceState
import app.welnezo.ending.EndingState
import app.welnezo.ending.ErrorState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.ChoiceStatisticsParam
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.CustomProfileFileInfo
import com.evnetra.welnezo.model.OnBoardingResult
import com.evnetra.welnezo.usecase.entities.UploadedFileEntity
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.usecase.entities.AchievementEntity
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import com.evnetra.welnezo.usecase.entities.OnOff
import com.evnetra.welnezo.usecase.entities.ReachEndingEntity
import com.evnetra.welnezo.R
import text.ResourceText
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.graphql.operation.MakeChoiceMutation
import app.mapper.AchievementMapper
import app.graphql.adapter2.BadgeDto
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.usecase.impl.GetChatGptUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.NextChatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcConditionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcItemUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ChapterListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SavePlayDataMapper
import com.evnetra.welnezo.model.StoryItem
import app.graphql.adapter2.ItemDto
import usecases.SavePlayDataParams
import util.toIntSafe
import com.evnetra.welnezo.usecase.impl.ReachEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ScriptUseCaseImpl
import app.request2.BlockNavigationParams
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.data.source.remote.ApiServiceImpl
import com.evnetra.welnezo.data.source.remote.ObservableZipSupplier
import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.impl.StartStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.request2.StartRequests
import app.welnezo.ending.StoryStartState
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.ChatBottomSheet
import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.model.ChatFontSetting
import com.evnetra.welnezo.model.ChatUser
import com.evnetra.welnezo.model.ItemDialogClass
import com.evnetra.welnezo.state.ChatGuideState
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.ItemMarkEntity
import solrizo.CommentAction
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The chat-story player of a story chapter: starts or restarts the chapter, plays its scripts,
 * asks the backend for conditions, choices, remote (GPT) scripts and endings, and reports the
 * ending so the chapter-ending screen can follow.
 */
class ChatViewModel(
    schedulerProvider: FlowSource,
    configUseCase: PreferenceStore,
    getStoryCommentUseCase: GetStoryCommentUseCaseImpl,
    updateUseCase: UpdateUseCaseImpl,
    chatMapper: ChatMapper,
    choiceStatisticsMapper: ChoiceStatisticsMapper,
    chatTestHelper: ChatTestLogger,
    selectBlockMapper: SelectBlockMapper,

    val startStoryUseCase: StartStoryUseCaseImpl,
    val itemsUseCase: ItemsUseCaseImpl,
    val conditionUseCase: ProcConditionUseCaseImpl,
    val procChoiceUseCase: ProcChoiceUseCaseImpl,
    val nextChatUseCase: NextChatUseCaseImpl,
    val reachEndingUseCase: ReachEndingUseCaseImpl,
    val getChatGptUseCase: GetChatGptUseCaseImpl,
    val userMapper: UserMapper,
    val onBoardingChoiceHolder: OnBoardingChoiceHolder,
    val procItemUpdateUseCase: ProcItemUpdateUseCaseImpl,
    val chapterListUseCase: ChapterListUseCaseImpl
) : BaseChatViewModel(
    schedulerProvider,
    configUseCase,
    getStoryCommentUseCase,
    updateUseCase,
    chatMapper,
    choiceStatisticsMapper,
    chatTestHelper,
    selectBlockMapper
) {

    val showLoading = MutableLiveData<Event<Boolean>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val scriptLoading = MutableLiveData<Boolean>()
    val inputEnabled = MutableLiveData<Boolean>()
    val endingState = MutableLiveData<EndingState>(EndingState.EndingNone)
    val endingReachedEvent = MutableLiveData<Event<Unit>>()
    val coinRefundEvent = MutableLiveData<Event<Pair<Int, String>>>()
    val saveStoryHistoryEvent = MutableLiveData<Event<Unit>>()
    val scrollToChoiceEvent = MutableLiveData<Event<Int>>()
    val commentEvent = MutableLiveData<Event<Pair<CommentType, CommentListFrom>>>()
    val statisticsParam = MutableLiveData<Event<ChoiceStatisticsParam>>()
    val dismissMenuEvent = MutableLiveData<Event<Unit>>()

    val isRequesting = AtomicBoolean(false)
    val isRequestingScript = AtomicBoolean(false)
    val isRequestingRemoteScript = AtomicBoolean(false)

    /** Chats of the GPT answer being streamed; empty between answers. */
    var chatList: List<Chat> = listOf()

    /** Analytics flags already sent in this view model, by event name. */
    val eventFlags = HashMap<String, Boolean>()

    override val crashlyticsThrowable: (Throwable) -> Unit = {
        FirebaseCrashlytics.getInstance().recordException(it)
    }
    override val crashlyticsString: (String) -> Unit = {
        FirebaseCrashlytics.getInstance().log(it)
    }
    override val crashlyticsCustomKey: (Pair<String, String>) -> Unit = {
        FirebaseCrashlytics.getInstance().setCustomKey(it.first, it.second)
    }

    fun showLoading() {
        showLoading.value = Event(true)
    }

    fun resetLoadingState() {
        isProcessing.set(false)
        showLoading.value = Event(false)
        loadingEvent.value = Event(false)
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled.value = enabled
    }

    /**
     * Starts (or, with isRestarting, restarts) the chapter and queues its loaded and next blocks.
     */
    fun startStory(param: CharacterParams.Param) {
        logger.startStory(param.storyId, chatInfo.value?.storyName ?: "")
        startStoryUseCase.invoke(param)
            .doOnSubscribe { addDisposable("startStory", it) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally(ChatStartRunnable(this, 0))
            .subscribeBy(
                onError = { e -> onStartError(e, param) },
                onNext = { entity -> onChapterLoaded(entity) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Starts the first chapter with the answers of the onboarding popups: the player's name and
     * profile image, the other characters' names and images, and the popup props.
     */
    fun startWithOnBoarding(
        storyId: Int,
        isRestarting: Boolean,
        willUseCoin: Boolean,
        result: OnBoardingResult,
        fromDeepLink: Boolean
    ) {
        val mine = result.mine
        startStory(
            CharacterParams.Param(
                storyId = storyId,
                isRestarting = isRestarting,
                firstName = mine?.name?.first ?: "",
                lastName = mine?.name?.second,
                willUseCoin = willUseCoin,
                fromDeepLink = fromDeepLink,
                profileImageId = mine?.selectedProfileFileInfo?.profileId,
                customProfileFileInfo = mine?.selectedProfileFileInfo?.customProfileFileInfo?.toUploadedFile(),
                popupProps = result.descriptionEffect ?: emptyMap(),
                otherCharacterInfoList = result.other.orEmpty().map { (originName, character) ->
                    CharacterParams.OtherCharacterInfoList(
                        originName,
                        character.name?.first,
                        character.name?.second,
                        character.selectedProfileFileInfo?.profileId,
                        character.selectedProfileFileInfo?.customProfileFileInfo?.toUploadedFile()
                    )
                },
                playerClassId = null
            )
        )
    }

    private fun CustomProfileFileInfo.toUploadedFile() = UploadedFileEntity(hashId, fileName, isTemp, storageType)

    private fun onChapterLoaded(entity: LoadPlayingChapterEntity) {
        val info = ChatInfo(
            entity.storyId, entity.storyName, entity.storyImageUrl, entity.chapterId, entity.chapterIndex,
            entity.chapterTitle, entity.appliedDraftId, entity.usedCoin, entity.price, false, entity.waitFree,
            startTypeEventArg, null, startedFromDeepLink, entity.storyWideImageUrl, entity.isNovelStory,
            entity.isChallengeStory, entity.isSubscribed
        )
        chatInfo.value = info
        bgmButtonVisible.value = entity.hasBgm
        ttsButtonVisible.value = entity.hasTTS
        logEvent.value = Event(CommentAction.StartEpisode(info))
        // Coins spent on the start change the user's balance.
        if (entity.usedCoin > 0) refreshUserEvent.value = Event(Unit)
        logger.addChapter(entity.chapterId, entity.chapterIndex, entity.chapterTitle)
        updateChatList(chatMapper.toChatList(entity.loadedBlock), false)
        appendScripts(entity.nextBlock, true)
        playNext(false)
    }

    fun restartStoryChapter(param: StoryChapterRestartParams.Param) {
        itemsUseCase.observeItems(param)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doOnSubscribe { loadingEvent.value = Event(true) }
            .doFinally { loadingEvent.value = Event(false) }
            .subscribeBy(
                onError = { e ->
                    logger.logError(e, storyStartState.value, "챕터 재시작 과정에서 오류 발생 $param")
                    errorEvent.value = Event(ErrorState.NormalError())
                },
                onNext = {
                    pendingScripts.clear()
                    updateChatList(emptyList(), false)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun navigateBack() {
        val info = chatInfo.value
        // The chapter end tells the ended chat whether the next chapter is free after waiting; the details offer its reminder.
        val nextFreeAfterWaiting = (endingState.value as? EndingState.Data)?.isNextFreeAfterWaiting ?: false
        navigationEvent.value = Event(NavigationEvent.ToBackFromChat(info?.storyId ?: 0, nextFreeAfterWaiting))
    }

    override fun doChoice(select: Select, others: Pair<String, String>?, choiceTimeout: Long?) {
        logger.appendSelect("${select.choiceName} - ${select.text}")
        logEvent.value = Event(CommentAction.MakeAChoice(select.text))
        cancelChoiceTimer()
        _choiceState.value = ChoiceState.Empty
        // The server records the choice (its 1-based index), so a re-opened chapter replays up to it.
        chatInfo.value?.let { info ->
            startStoryUseCase.apiService.sendChoice(info.storyId, info.episodeId, select.choiceName, select.id, select.achievementEvent?.event)
                .doOnSubscribe { addDisposable("makeChoiceUseCase", it) }
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .doFinally(ChatStartRunnable(this, 1))
                .subscribeBy(onError = { e -> Timber.e(e) }, onNext = { onChoiceRecorded(select, it) })
                .addTo(compositeDisposable)
        }
        val toBlock = select.toBlock
        val current = currentScript
        if (toBlock != null && current != null) {
            getNextBlock(toBlock, current.blockName)
        } else {
            playNext(true)
        }
    }

    /**
     * The recorded choice's badges are shown as unlocked; a choice that shows its statistics adds the statistics row
     * (with the server's choice id) to the chat.
     */
    private fun onChoiceRecorded(select: Select, response: Any?) {
        val result = ((response as? ApolloResponse<*>)?.data as? MakeChoiceMutation.MakeChoiceData)?.makeChoice ?: return
        result.achievement?.badgesAcquired?.let { badges -> AchievementMapper.toEntities(badges.map { it.badgeDto }).forEach(::onAchievementUnlocked) }
        if (!select.showStatistics) return
        // The row joins the chats as they stand; a script still under way keeps play held (taps wait for it).
        chatMapper.toChat(ScriptEntity.ReviewStatistics(choiceId = result.choiceId, blockName = select.currentBlock, percent = null, choiceIndex = select.id, commentCount = 0, executeCondition = null), loadedChats.lastOrNull())
            ?.let { updateChatList(loadedChats + it, true) }
    }

    override fun showCommentList(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, from: CommentListFrom) {
        commentEvent.value = Event(Pair(chatRootType, from))
        navigateToChoiceComments(experimentId, chapterIdRemain, chatRootType, null, from)
    }

    override fun showComment(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, commentData: CommentEntry, from: CommentListFrom) {
        commentEvent.value = Event(Pair(chatRootType, from))
        navigateToChoiceComments(experimentId, chapterIdRemain, chatRootType, commentData, from)
    }

    /**
     * Opens the comments of one choice (experimentId is its choice id), with the captured image to
     * attach when there is one.
     */
    private fun navigateToChoiceComments(choiceId: Int, image: Uri?, type: CommentType, entry: CommentEntry?, from: CommentListFrom) {
        val info = chatInfo.value ?: return
        navigationEvent.value = Event(
            NavigationEvent.ToComments(
                R.id.navComments, info.storyId, info.storyName, info.episodeId, info.episodeIndex,
                choiceId = choiceId, writingImage = image, type = type, entry = entry, where = from
            )
        )
    }

    override fun showAchievement(index: Int, achievement: AchievementEntity, withEvent: Boolean) {
        onAchievementUnlocked(achievement)
    }

    override fun procAchievement(achievement: ScriptEntity.Achievement) {
        chatInfo.value?.let { info ->
            startStoryUseCase.apiService.sendAchievementEvent(info.storyId, achievement.event)
                .doOnSubscribe { addDisposable("sendAchievementEventUseCase", it) }
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .doFinally(ChatLoadRunnable(this, 2))
                .subscribeBy(onError = { e -> Timber.e(e) }, onNext = { badges -> AchievementMapper.toEntities((badges as List<*>).filterIsInstance<BadgeDto>()).forEach(::onAchievementUnlocked) })
                .addTo(compositeDisposable)
        }
        isProcessing.set(false)
        playNext(false)
    }

    override fun finishChat() {
        clearInput()
        stopAllSounds()
    }

    override fun procChoice(item: ScriptEntity.Choice) {
        val info = chatInfo.value ?: return isProcessing.set(false)
        viewModelScope.launch { procChoiceFlow(info, item) }
    }

    fun prepareChoice() {
        clearInput()
        stopAutoPlay()
    }

    override fun procCondition(item: ScriptEntity.Condition) {
        isRequesting.set(true)
        viewModelScope.launch {
            ChatViewModelDoOperateCondition(this@ChatViewModel, ConditionRequest.Param(item)).invoke(this)
        }
    }

    /**
     * The condition's result block replaces what is left of the current block.
     */
    fun requestScript(script: String, condition: String) {
        isRequesting.set(false)
        getNextBlock(script, condition)
    }

    override fun getNextBlock(toBlock: String, currentBlock: String) {
        val info = chatInfo.value ?: return
        // The chosen block's scripts come from the chapter the start loaded.
        ScriptUseCaseImpl(nextChatUseCase.apiService, nextChatUseCase.mapper)
            .invoke(BlockNavigationParams.Param(info.storyId, info.episodeId, toBlock, currentBlock))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = { e ->
                    Timber.e(e)
                    crashlyticsThrowable(e)
                    isProcessing.set(false)
                    errorEvent.value = Event(ErrorState.NormalError())
                },
                onNext = { block ->
                    appendScripts(block.scripts, true)
                    isProcessing.set(false)
                    playNext(false)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun procExecuteChat(observer: ArrayList<Chat>?, current: ScriptEntity, choice: Boolean) {
        viewModelScope.launch {
            nextChatUseCase.invoke(SaveEntityParams.Param(current, choice))
                .catch { e ->
                    isProcessing.set(false)
                    Timber.e(e)
                }
                // The line as filled in (names, props, items); a line whose condition fails is skipped.
                .collect { filled -> if (filled != null) executeChat(filled, observer) else { isProcessing.set(false); playNext(false) } }
        }
    }

    override fun procEnding(item: ScriptEntity) {
        stopAutoPlay()
        val info = chatInfo.value ?: return isProcessing.set(false)
        val param = when (item) {
            is ScriptEntity.EpisodeEnding -> EndingParams.Param(info.storyId, info.episodeId, item.endingId, item.endingName, item.displayName, "", false)
            is ScriptEntity.StoryEnding -> EndingParams.Param(info.storyId, info.episodeId, item.endingId, item.endingName, item.displayName, "", true)
            else -> return
        }
        reachEnding(param)
    }

    fun reachEnding(param: EndingParams.Param) {
        viewModelScope.launch {
            reachEndingUseCase.invoke(param)
                .catch { e ->
                    when (e) {
                        is WelneZoException.NetworkException -> networkErrorEvent.value = Event(param)
                        // A missing chapter or ending sends the player back to the chapter start.
                        is WelneZoException.NoChapterFound, is WelneZoException.NoEndingFound -> {
                            Timber.e(e)
                            crashlyticsThrowable(e)
                            toastEvent.value = Event(ResourceText(R.string.chat_toast_title_return_first_chapter))
                            restartStoryChapter(StoryChapterRestartParams.Param(param.storyId, param.chapterId, false, true))
                        }
                        else -> {
                            Timber.e(e)
                            crashlyticsThrowable(e)
                            logger.logError(e, storyStartState.value, "엔딩에서 오류 발생 " + param.endingName)
                            errorEvent.value = Event(ErrorState.NormalError())
                        }
                    }
                }
                .collect { entity: ReachEndingEntity ->
                    logEvent.value = Event(CommentAction.ReachEnding(param.endingId, param.endingName, param.isStoryEnd))
                    // The reading progress shown on home and in the library has changed.
                    refreshMainEvent.value = Event(Unit)
                    endingState.value = EndingState.Data(entity.storyId, entity.endingId, param.endingName, entity.isNextFreeAfterWaiting)
                    endingReachedEvent.value = Event(Unit)
                    // The chapter-ending screen follows the reached ending inside the chat graph.
                    navigationEvent.value = Event(
                        NavigationEvent.ToChatEnding(R.id.navChatEnding, entity.storyId, param.chapterId, entity.endingId, param.endingName)
                    )
                    if (entity.coinRefund > 0) {
                        coinRefundEvent.value = Event(Pair(entity.coinRefund, chatInfo.value?.storyName ?: ""))
                    }
                }
        }
    }

    override fun skipCallRemoteScript(item: ScriptEntity.CallRemoteScript) {
        isProcessing.set(false)
        playNext(false)
    }

    /**
     * An item statement applies its operation to the chapter's play data and tells the server the new items; the
     * item then pops up (a hidden one plays on, as does a failed update).
     */
    override fun updateItems(it: ScriptEntity.UpdateItem) {
        val info = chatInfo.value ?: return updateStoryItem(-1, null, false)
        val api = startStoryUseCase.apiService
        procItemUpdateUseCase(ProcItemUpdateUseCaseImpl.Param(info.storyId, info.episodeId, it.itemName, it.itemOp, it.itemCount))
            .flatMap { old ->
                val items = api.getCurrentPlayData()?.items.orEmpty()
                val count = items[it.itemName].toIntSafe()
                api.updateUserItems(info.storyId, info.episodeId, it.itemName, items)
                    .map { dto -> (dto as ItemDto).let { d -> StoryItem(d.displayName, count, d.desc.orEmpty(), d.imageFile?.link, false, count - old.toIntSafe(), d.name) to d.isHidden } }
            }
            .doOnSubscribe { d -> addDisposable("updateStoryItemUseCase_${it.sourceLine}", d) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { onRequestFinished("updateStoryItemUseCase_${it.sourceLine}") }
            .subscribeBy(
                onError = { e -> Timber.e(e); updateStoryItem(-1, null, false) },
                onNext = { (item, hidden) -> updateStoryItem(-1, item.takeUnless { hidden }, false) }
            )
            .addTo(compositeDisposable)
    }

    /** A property statement applies its operation to the chapter's play data and tells the server the new properties. */
    override fun updateProps(it: ScriptEntity.SaveProp) {
        val info = chatInfo.value ?: return updateStoryItem(-1, null, false) // plays on
        val api = startStoryUseCase.apiService
        api.getPlayData(info.storyId, info.episodeId)
            .map(SavePlayDataMapper(chapterListUseCase, SavePlayDataParams.Param(info.storyId, info.episodeId, it.propName, it.propValue, it.propOp)))
            .flatMap { api.getPlayData(info.storyId, info.episodeId) }
            .flatMap { api.updateUserProps(info.storyId, info.episodeId, it.props) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { isProcessing.set(false); playNext(false) }
            .subscribeBy(onError = { e -> Timber.e(e) })
            .addTo(compositeDisposable)
    }

    /**
     * A ChatGPT script asks the chat stream with its prompt; the answer as it stands when the stream
     * closes plays next, before the rest of the block. Other remote scripts play on.
     */
    override fun procCallRemoteScript(it: ScriptEntity.CallRemoteScript) {
        if (!isRequestingRemoteScript.compareAndSet(false, true)) return
        val info = chatInfo.value
        if (!it.isChatGpt() || info == null) {
            skipCallRemoteScript(it)
            isRequestingRemoteScript.set(false)
            return
        }
        val param = ScriptRequests.Param(
            it.scriptId, info.episodeId, PlayScriptManager.currentUser?.userId ?: 0, 0, it.blockName,
            it.prompt.orEmpty(), it.scriptForm.orEmpty(), it.sourceLine
        )
        var answer: List<ScriptEntity> = emptyList()
        viewModelScope.launch {
            getChatGptUseCase.invoke(param)
                .catch { e ->
                    isRequestingRemoteScript.set(false)
                    ChatViewModelGptScriptError(param, this@ChatViewModel, false, this@launch).invoke(e)
                }
                .collect { state ->
                    when (state) {
                        is UiState.Loading -> loadingEvent.value = Event(true)
                        is UiState.Open -> loadingEvent.value = Event(false)
                        is UiState.Event -> answer = state.data
                        is UiState.Close -> {
                            loadingEvent.value = Event(false)
                            isRequestingRemoteScript.set(false)
                            pendingScripts.addAll(0, answer)
                            skipCallRemoteScript(it)
                        }
                    }
                }
        }
    }

    override fun retry(it: ActionResult) {
        when (it) {
            is CharacterParams.Param -> startStory(it)
            is EndingParams.Param -> reachEnding(it)
            is ConditionRequest.Param -> procCondition(it.entity)
            is StoryChapterRestartParams.Param -> restartStoryChapter(it)
            else -> playNext(true)
        }
    }

    /**
     * A vibration statement vibrates while the settings' vibration is on; a sound effect plays
     * while the effect sound is on. Play goes on.
     */
    override fun procOtherScript(script: ScriptEntity) {
        if (script is ScriptEntity.Effect && !script.isBgm) {
            if (script.isVib) {
                if (configUseCase.isLoginFlagSet()) vibrateEvent.value = Event(Unit)
            } else if (mutableEffectSoundState.value == SoundBtnState.ON) {
                audioUrlEvent.value = Event(script.text)
            }
        } else if (script is ScriptEntity.Effect) {
            // A BGM statement sets the chapter's music (BGM off clears it); it plays while the music button is on.
            audioFocusState.value = if (script.onOff == OnOff.ON) AudioPlayback(script.text, 0) else null
            audioPlayback.value = audioFocusState.value.takeIf { mutableSoundState.value == SoundBtnState.ON }
        }
        isProcessing.set(false)
        playNext(false)
    }

    override fun onTypingFinished(typing: Boolean, typingTextShowFinished: Boolean) {
        if (true != blockingEvent.value?.peekContent() && typing) {
            playNext(false)
        }
    }

    override fun selectChoiceByText(choiceData: ChoiceState.Data, text: String, choiceTimeout: Long?) {
        val select = choiceData.data.list.firstOrNull { it.text == text } ?: return
        doChoice(select, null, choiceTimeout)
    }

    override fun setCommentImage(commentImage: Uri?) {
    }

    /**
     * A comment entry opens that comment; without one the comment list of the row opens.
     */
    fun openComment(
        type: CommentType,
        uri: Uri? = null,
        index: Int,
        from: CommentListFrom = CommentListFrom.CHAT,
        commentEntry: CommentEntry? = null
    ) {
        if (commentEntry != null) {
            showComment(index, uri, type, commentEntry, from)
        } else {
            showCommentList(index, uri, type, from)
        }
    }

    fun clearSelection() {
        clearInput()
    }

    /**
     * A tap on a description row moves the chat on like a tap on the screen.
     */
    fun openDescription(animate: Boolean, fromScroll: Boolean) {
        addNextChat(animate, fromScroll)
    }

    fun dismissMenu() {
        dismissMenuEvent.value = Event(Unit)
    }

    /**
     * Scrolls back to the chat of a choice handed back from the comments screen.
     */
    fun goToChoice(choiceId: Int) {
        viewModelScope.launch { goToChoiceAfterDelay(choiceId) }
    }

    /**
     * Drops the played chapter: no queued scripts, no chats, no choice, auto-play stopped.
     */
    fun resetChat() {
        pendingScripts.clear()
        voiceQueue.clear()
        currentScript = null
        isProcessing.set(false)
        clearInput()
        stopAutoPlay()
        updateChatList(emptyList(), false)
    }

    fun enableTts() {
        mutableTtsState.value = SoundBtnState.ON
    }

    /**
     * Play goes on after the items dialog only when it was opened from a script.
     */
    fun onItemsDismissed(shouldResume: Boolean) {
        if (shouldResume) resumeChat()
    }

    fun onPropertyValuesDismissed(shouldResume: Boolean) {
        if (shouldResume) resumeChat()
    }

    /**
     * A chosen select (an image choice, say) is played as a choice with no other answer.
     */
    fun sendSelect(select: Select, uri: Uri?, commentEntry: CommentEntry?) {
        doChoice(select, null, null)
    }

    /** Whether a guide is over the chat; the select guide pauses play until it is confirmed. */
    val guideState = MutableLiveData<ChatGuideState>(ChatGuideState.None)
    val bottomSheetEvent = MutableLiveData<Event<ChatBottomSheet>>()
    val refreshUserEvent = MutableLiveData<Event<Unit>>()
    val refreshMainEvent = MutableLiveData<Event<Unit>>()

    /** Analytics actions of the chat room, logged by the fragment. */
    val logEvent = MutableLiveData<Event<CommentAction>>()

    /** Auto-play progress towards the next chat, from 0 to 10. */
    val autoPlayProgress = MutableLiveData<Float>()
    val achievementMarkEvent = MutableLiveData<Event<AchievementMarkEntity>>()
    val itemMarkEvent = MutableLiveData<Event<ItemMarkEntity>>()

    /** The coin balance after a paid step, and whether the step was free (then nothing is charged). */
    val coinUsage = MutableLiveData<Pair<Int, Boolean>>()

    /** The property dialog to open: story id, chapter id, and whether play goes on after it closes. */
    val propertyValuesEvent = MutableLiveData<Event<Triple<Int, Int, Boolean>>>()

    /** The items dialog to open, and whether play goes on after it closes. */
    val itemsDialogEvent = MutableLiveData<Event<Pair<ItemDialogClass, Boolean>>>()

    /** The font setting sheet to open: whether the story takes comments, and the stored setting. */
    val fontSettingEvent = MutableLiveData<Event<Pair<Boolean, ChatFontSetting>>>()
    val attachedImageEvent = MutableLiveData<Event<CommonCommentEntity.CommentEntity>>()

    /** Badges of the menu button: achievements first, items second. */
    val menuBadge = MutableLiveData<Pair<Boolean, Boolean>>()
    val chatUser = MutableLiveData<ChatUser>()

    /** How the chapter on screen was started, as its start request said; chatInfo carries it. */
    private var startTypeEventArg = StartTypeEventArg.FIRST_START
    private var startedFromDeepLink = false

    /** The font setting tried in the setting sheet; it is stored when the sheet closes. */
    private var triedFontSetting: ChatFontSetting? = null

    /**
     * A story started from its cover opens with the onboarding dialog, with the popups of the
     * story's meta; its answers start the first chapter through startWithOnBoarding.
     */
    fun startStory(param: StartRequests.Param) {
        onStartRequested(param)
        val mapper = OnBoardingInfoMapper(onBoardingChoiceHolder.mapper)
        startStoryUseCase.apiService.getStoryStats(param.storyId)
            .map { it as StartStoryDto }
            .doOnSubscribe { addDisposable("getStoryMetaUseCase", it) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = { e -> onStartError(e, param) },
                onNext = { story ->
                    storyStartState.value = StoryStartState.BeforeStart(
                        param.storyId, story.name, param.fromDeepLink, false, false, mapper.toPopups(story), mapper.toMainCharacter(story)
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * A chapter started from the story's page is started (or resumed) on the server without a coin.
     */
    fun startEpisode(param: StartRequests.Param) {
        onStartRequested(param)
        val api = startStoryUseCase.apiService
        // The started chapter's play info (with the story's achievements) is read into the chapter
        // cache, as a story start does; the chapter then plays from its start block.
        itemsUseCase.observeItems(StoryChapterRestartParams.Param(param.storyId, param.chapterId, false, false))
            .concatMap { ObservableZipSupplier(false, api as ApiServiceImpl, param.storyId, param.chapterId).get() as Observable<*> }
            .map { startStoryUseCase.mapper.loadPlayingChapter(api.getPlayChapterInfo(param.chapterId), PlayingHistoryDto.empty(), null) }
            .doOnSubscribe { addDisposable("startEpisode", it) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = { e -> onStartError(e, param) },
                onNext = { entity -> onChapterLoaded(entity) }
            )
            .addTo(compositeDisposable)
    }

    /** A story or chapter start that failed: a network error offers a retry of the same start. */
    private fun onStartError(e: Throwable, param: ActionResult) {
        Timber.e(e)
        crashlyticsThrowable(e)
        if (e is WelneZoException.NetworkException) {
            networkErrorEvent.value = Event(param)
        } else {
            errorEvent.value = Event(ErrorState.NormalError())
        }
    }

    /** The start type travels as the ordinal of StartTypeEventArg. */
    private fun onStartRequested(param: StartRequests.Param) {
        startTypeEventArg = StartTypeEventArg.values().getOrElse(param.startType) { StartTypeEventArg.FIRST_START }
        startedFromDeepLink = param.fromDeepLink
    }

    fun openCollection(pageType: CollectionPageType) {
        val info = chatInfo.value ?: return
        navigationEvent.value = Event(NavigationEvent.ToCollection(R.id.navCollection, info.storyId, pageType))
    }

    /**
     * Opens the comments of the chapter, or of one choice; from the toolbar the touch is logged.
     */
    fun navigateToComments(choiceId: Int?, fromToolbar: Boolean) {
        val info = chatInfo.value ?: return
        if (fromToolbar) {
            logEvent.value = Event(CommentAction.GoToComments(info.episodeId))
        }
        navigationEvent.value = Event(
            NavigationEvent.ToComments(
                R.id.navComments, info.storyId, info.storyName, info.episodeId, info.episodeIndex,
                choiceId = choiceId, fromChatTop = fromToolbar
            )
        )
    }

    fun hideSelectGuide() {
        guideState.value = ChatGuideState.None
    }

    /** The achievement popup was confirmed: play goes on. */
    fun readAchievement(unlock: Achievement.Unlock) {
        resumeChat()
    }

    /**
     * The setting tried in the sheet: the chats are shown again so their rows take it. It is
     * stored only by saveFontSetting.
     */
    fun applyFontSetting(hasInputComment: Boolean, setting: ChatFontSetting) {
        triedFontSetting = setting
        updateChatList(loadedChats.map { it.withFontSetting(setting) }, false)
    }

    /** The chat drawn with the given setting; chats without text settings stay as they are. */
    private fun Chat.withFontSetting(setting: ChatFontSetting): Chat = when (this) {
        is Chat.Mine -> copy(fontSetting = setting)
        is Chat.Yours -> copy(fontSetting = setting)
        is Chat.Place -> copy(fontSetting = setting)
        is Chat.Time -> copy(fontSetting = setting)
        is Chat.Description -> copy(fontSetting = setting)
        is Chat.FullWidthText -> copy(fontSetting = setting)
        else -> this
    }

    fun saveFontSetting() {
        triedFontSetting?.let { chatStore.saveProgress(it.fontSize, it.lineSpacing, it.verticalMargin) }
        triedFontSetting = null
    }

    /**
     * Hands the leave-chatroom log what the chapter reached: the chats shown and the block of the
     * last script played.
     */
    fun getLastEventParams(fromOnboarding: Boolean, log: (Boolean, Int, String?) -> Unit) {
        log(fromOnboarding, loadedChats.size, currentScript?.blockName)
    }
}
