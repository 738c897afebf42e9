package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapper2.ChatMapper
import app.mapper2.ChoiceStatisticsMapper
import app.mapper2.OnBoardingChoiceHolder
import app.mapper2.SelectBlockMapper
import app.mapper2.UserMapper
import app.request2.ActionResult
import app.request2.CharacterParams
import app.request2.ConditionRequest
import app.request2.EndingParams
import app.request2.PreferenceStore
import app.request2.SaveEntityParams
import app.request2.StoryChapterRestartParams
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
import com.evnetra.welnezo.usecase.entities.ReachEndingEntity
import com.evnetra.welnezo.R
import text.ResourceText
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.impl.GetChatGptUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.NextChatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcConditionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ReachEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StartStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
    val onBoardingChoiceHolder: OnBoardingChoiceHolder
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
    val profileEvents = MutableLiveData<Event<Pair<String, String>>>()
    val actionEvents = MutableLiveData<Event<Pair<String, String>>>()
    val dismissMenuEvent = MutableLiveData<Event<Unit>>()
    val ttsRequestEvent = MutableLiveData<Event<Pair<String, Chat.TTSOption>>>()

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
                onError = { e ->
                    Timber.e(e)
                    crashlyticsThrowable(e)
                    if (e is WelneZoException.NetworkException) {
                        networkErrorEvent.value = Event(param)
                    } else {
                        errorEvent.value = Event(ErrorState.NormalError())
                    }
                },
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
        navigationEvent.value = Event(NavigationEvent.ToBackFromChat(info?.storyId ?: 0, info?.waitFree ?: false))
    }

    override fun doChoice(select: Select, others: Pair<String, String>?, choiceTimeout: Long?) {
        logger.appendSelect("${select.choiceName} - ${select.text}")
        cancelChoiceTimer()
        _choiceState.value = ChoiceState.Empty
        val toBlock = select.toBlock
        val current = currentScript
        if (toBlock != null && current != null) {
            getNextBlock(toBlock, current.blockName)
        } else {
            playNext(true)
        }
    }

    override fun showCommentList(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, from: CommentListFrom) {
        commentEvent.value = Event(Pair(chatRootType, from))
    }

    override fun showComment(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, commentData: CommentEntry, from: CommentListFrom) {
        commentEvent.value = Event(Pair(chatRootType, from))
    }

    override fun showAchievement(index: Int, achievement: AchievementEntity, withEvent: Boolean) {
        onAchievementUnlocked()
    }

    override fun procAchievement(achievement: ScriptEntity.Achievement) {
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
        val next = pendingScripts.indexOfFirst { it.blockName == toBlock }
        if (next >= 0) {
            repeat(next) { pendingScripts.poll() }
        }
        isProcessing.set(false)
        playNext(false)
    }

    override fun procExecuteChat(observer: ArrayList<Chat>?, current: ScriptEntity, choice: Boolean) {
        viewModelScope.launch {
            nextChatUseCase.invoke(SaveEntityParams.Param(current, choice))
                .catch { e ->
                    isProcessing.set(false)
                    Timber.e(e)
                }
                .collect { executeChat(current, observer) }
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
                    endingState.value = EndingState.Data(entity.storyId, entity.endingId, param.endingName, entity.isNextFreeAfterWaiting)
                    endingReachedEvent.value = Event(Unit)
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

    override fun updateItems(it: ScriptEntity.UpdateItem) {
        isProcessing.set(false)
        playNext(false)
    }

    override fun updateProps(it: ScriptEntity.SaveProp) {
        isProcessing.set(false)
        playNext(false)
    }

    override fun procCallRemoteScript(it: ScriptEntity.CallRemoteScript) {
        if (!isRequestingRemoteScript.compareAndSet(false, true)) return
        skipCallRemoteScript(it)
        isRequestingRemoteScript.set(false)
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

    override fun procOtherScript(script: ScriptEntity) {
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
     * The fragment's voice player asks the TTS service for the text with these options.
     */
    fun requestTts(voiceId: Int, text: String, emotion: String, dpeId: String) {
        if (mutableTtsState.value != SoundBtnState.ON) return
        ttsRequestEvent.value = Event(Pair(text, Chat.TTSOption(emotion, dpeId, voiceId)))
    }

    fun triggerAction(imageUrl: String, name: String) {
        actionEvents.value = Event(Pair(imageUrl, name))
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
}
