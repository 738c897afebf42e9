package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper2.ChatMapper
import app.mapper2.ChoiceStatisticsMapper
import app.mapper2.SelectBlockMapper
import app.request2.ActionResult
import app.request2.PreferenceStore
import app.request2.ScriptTextRequests
import app.welnezo.ending.ChoiceState
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryStartState
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.state.AutoScrollState
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.usecase.entities.AchievementEntity
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.impl.GetStoryCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import text.TextResource
import ui.base.DisposableViewModel
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The chat-story player shared by the story chat and the instant test: it holds the queue of
 * scripts still to play, the chats already shown, the choice and sound state, and hands each
 * script kind to the subclass that knows its use cases.
 */
abstract class BaseChatViewModel(
    val schedulerProvider: FlowSource,
    val configUseCase: PreferenceStore,
    val getStoryCommentUseCase: GetStoryCommentUseCaseImpl,
    val updateUseCase: UpdateUseCaseImpl,
    val chatMapper: ChatMapper,
    val choiceStatisticsMapper: ChoiceStatisticsMapper,
    val logger: ChatTestLogger,
    val selectBlockMapper: SelectBlockMapper
) : DisposableViewModel(), ChatActions {

    enum class SoundBtnState { ON, OFF }

    /**
     * What the fragment plays for the audio focus it holds: the url and whether it loops.
     */
    data class AudioPlayback(val url: String?, val position: Int)

    val compositeDisposable: CompositeDisposable get() = disposables

    /** The stored chat settings and history. */
    val chatStore: PreferenceStore get() = configUseCase

    /**
     * Running requests by key, so a request can be disposed or marked finished by name.
     */
    private val requests = HashMap<String, Disposable>()

    /** Scripts received and not yet played, in play order. */
    val pendingScripts: LinkedList<ScriptEntity> = LinkedList()

    /** Every script played so far in this chapter. */
    private val playedScripts = ArrayList<ScriptEntity>()

    /** The chats shown, in order. */
    val loadedChats: ArrayList<Chat> = ArrayList()

    /** The script being played, or null between scripts. */
    var currentScript: ScriptEntity? = null

    /** Voices waiting for the voice player; the head is the one playing. */
    val voiceQueue: LinkedList<ScriptEntity.Normal> = LinkedList()

    val isProcessing = AtomicBoolean(false)
    val isUpdating = AtomicBoolean(false)
    val isTimerActive = AtomicBoolean(false)
    private val isStopped = AtomicBoolean(false)

    val chatInfo = MutableLiveData<ChatInfo>()
    val storyStartState = MutableLiveData<StoryStartState>(StoryStartState.Idle)

    protected val _choiceState = MutableLiveData<ChoiceState>(ChoiceState.Empty)
    val choiceState: MutableLiveData<ChoiceState> = _choiceState
    val selectState: LiveData<ChoiceState> = _choiceState

    val _choiceStatistics = MutableLiveData<ChoiceStatistics?>()
    val mutableChoiceStatistics: MutableLiveData<ChoiceStatistics?> = _choiceStatistics
    val choiceStatistics: LiveData<ChoiceStatistics?> = _choiceStatistics

    val autoScrollState = MutableLiveData(AutoScrollState.STOP)

    val mutableSoundState = MutableLiveData(SoundBtnState.ON)
    val soundState: LiveData<SoundBtnState> = mutableSoundState
    val mutableTtsState = MutableLiveData(SoundBtnState.OFF)
    val ttsState: LiveData<SoundBtnState> = mutableTtsState
    val soundStopEvent = MutableLiveData<Event<Unit>>()
    val ttsStopEvent = MutableLiveData<Event<Unit>>()
    val audioFocusState = MutableLiveData<AudioPlayback?>()
    val audioPlayback = MutableLiveData<AudioPlayback?>()

    val chatHidden = MutableLiveData(false)
    val chatListState: LiveData<StoryStartState> = storyStartState

    val navigationEvent = MutableLiveData<Event<NavigationEvent>>()
    val progressEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<ErrorState>>()
    val toastEvent = MutableLiveData<Event<TextResource>>()
    val events = MutableLiveData<Event<TextResource>>()
    val scriptsAddedEvent = MutableLiveData<Event<Unit>>()
    val blockingEvent = MutableLiveData<Event<Boolean>>()
    val achievementUnlockEvent = MutableLiveData<Event<Achievement.Unlock>>()
    val itemEvent = MutableLiveData<Event<StoryItem>>()
    val voiceEvent = MutableLiveData<Event<ScriptEntity.Normal>>()
    val requestPermissionEvent = MutableLiveData<Event<Unit>>()
    val shareImageEvent = MutableLiveData<Event<Uri>>()

    val chatTitle = MutableLiveData<TextResource>()
    val chatBackground = MutableLiveData<String>()
    val bgmButtonVisible = MutableLiveData(false)
    val ttsButtonVisible = MutableLiveData(false)
    val toolbarState = MutableLiveData(Pair(false, false))
    val mutableEffectSoundState = MutableLiveData(SoundBtnState.ON)
    val effectSoundState: LiveData<SoundBtnState> = mutableEffectSoundState
    val ttsSoundState: LiveData<SoundBtnState> = mutableTtsState
    val scrollEnabled = MutableLiveData(true)
    val actionToastEvent = MutableLiveData<Event<Pair<Int, String>>>()
    val dialogEvent = MutableLiveData<Event<TextResource>>()
    val fullScreenEffectOn = MutableLiveData<Event<ScriptEntity.FullScrEffectOn>>()
    val fullScreenEffectOff = MutableLiveData<Event<ScriptEntity.FullScrEffectOff>>()
    val fullScreenModal = MutableLiveData<Event<ScriptEntity.FullScreenImageModal>>()
    val mainActivityEvent = MutableLiveData<Event<Boolean>>()
    val vibrateEvent = MutableLiveData<Event<Unit>>()
    val imageDialogEvent = MutableLiveData<Event<Pair<String, String>>>()
    val audioUrlEvent = MutableLiveData<Event<String>>()
    val stopEffectEvent: MutableLiveData<Event<Unit>> get() = soundStopEvent
    val stopMusicEvent: MutableLiveData<Event<Unit>> get() = ttsStopEvent
    val permissionEvent: MutableLiveData<Event<Unit>> get() = requestPermissionEvent
    val itemGotEvent = MutableLiveData<Event<StoryItem>>()
    val menuEvent = MutableLiveData<Event<Pair<List<Menu>, Boolean>>>()
    val musicEvent = MutableLiveData<Event<Pair<String, ScriptEntity.Normal>>>()
    val retryEvent = MutableLiveData<Event<ActionResult>>()
    val networkErrorEvent = MutableLiveData<Event<ActionResult>>()
    val delayEvent = MutableLiveData<Event<Long>>()
    /** A tapped profile picture (its url and name) opens full screen in the image dialog. */
    val profileEvents: MutableLiveData<Event<Pair<String, String>>> get() = imageDialogEvent
    val actionEvents = MutableLiveData<Event<Pair<String, String>>>()
    val ttsRequestEvent = MutableLiveData<Event<Pair<String, Chat.TTSOption>>>()

    abstract val crashlyticsThrowable: (Throwable) -> Unit
    abstract val crashlyticsString: (String) -> Unit
    abstract val crashlyticsCustomKey: (Pair<String, String>) -> Unit

    abstract fun navigateBack()
    abstract fun doChoice(select: Select, others: Pair<String, String>?, choiceTimeout: Long?)
    abstract fun showCommentList(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, from: CommentListFrom)
    abstract fun showComment(experimentId: Int, chapterIdRemain: Uri?, chatRootType: CommentType, commentData: CommentEntry, from: CommentListFrom)
    abstract fun showAchievement(index: Int, achievement: AchievementEntity, withEvent: Boolean)
    abstract fun procAchievement(achievement: ScriptEntity.Achievement)
    abstract fun finishChat()
    abstract fun procChoice(item: ScriptEntity.Choice)
    abstract fun procCondition(item: ScriptEntity.Condition)
    abstract fun getNextBlock(toBlock: String, currentBlock: String)
    abstract fun procExecuteChat(observer: ArrayList<Chat>?, current: ScriptEntity, choice: Boolean)
    abstract fun procEnding(item: ScriptEntity)
    abstract fun skipCallRemoteScript(item: ScriptEntity.CallRemoteScript)
    abstract fun updateItems(it: ScriptEntity.UpdateItem)
    abstract fun updateProps(it: ScriptEntity.SaveProp)
    abstract fun procCallRemoteScript(it: ScriptEntity.CallRemoteScript)
    abstract fun retry(it: ActionResult)
    abstract fun procOtherScript(script: ScriptEntity)
    abstract fun onTypingFinished(typing: Boolean, typingTextShowFinished: Boolean)
    abstract fun selectChoiceByText(choiceData: ChoiceState.Data, text: String, choiceTimeout: Long?)
    abstract fun setCommentImage(commentImage: Uri?)

    fun addDisposable(key: String, disposable: Disposable) {
        requests.put(key, disposable)?.dispose()
    }

    fun removeDisposable(key: String) {
        requests.remove(key)?.dispose()
    }

    /**
     * A finished request only leaves the table; its disposable has already run to the end.
     */
    fun onRequestFinished(key: String) {
        requests.remove(key)
    }

    fun onUseCaseFinished(name: String) {
        onRequestFinished(name)
    }

    fun currentChatList(): List<Chat> = loadedChats.toList()

    fun scriptList(): List<ScriptEntity> = playedScripts.toList()

    /**
     * New block scripts replace what is left of the old block; other scripts are queued behind it.
     */
    fun appendScripts(scripts: Collection<ScriptEntity>, isNewBlock: Boolean) {
        if (isNewBlock) {
            pendingScripts.clear()
        }
        pendingScripts.addAll(scripts)
        scriptsAddedEvent.value = Event(Unit)
    }

    fun updateChatList(chats: List<Chat>, animate: Boolean) {
        loadedChats.clear()
        loadedChats.addAll(chats)
        storyStartState.value = StoryStartState.Data(loadedChats.toList(), animate)
    }

    fun updateChatState(isUpdating: Boolean) {
        this.isUpdating.set(isUpdating)
    }

    fun setScriptRunning(running: Boolean) {
        isProcessing.set(running)
    }

    /**
     * Shows a script's chat after the given chats.
     */
    fun procScript(script: ScriptEntity, chats: List<Chat>) {
        executeChat(script, chats)
    }

    fun appendChat(chat: Chat) {
        updateChatList(loadedChats + chat, false)
    }

    /**
     * Plays the next queued script unless one is still being processed; force skips that guard.
     */
    fun playNext(force: Boolean) {
        if (!force && !isProcessing.compareAndSet(false, true)) return
        isProcessing.set(true)
        val script = pendingScripts.poll()
        if (script == null) {
            isProcessing.set(false)
            checkEndOfScripts(false)
            return
        }
        currentScript = script
        playedScripts.add(script)
        when (script) {
            is ScriptEntity.Choice -> procChoice(script)
            is ScriptEntity.Condition -> procCondition(script)
            is ScriptEntity.ToBlock -> getNextBlock(script.toBlock, script.blockName)
            is ScriptEntity.EpisodeEnding, is ScriptEntity.StoryEnding -> procEnding(script)
            is ScriptEntity.UpdateItem -> updateItems(script)
            is ScriptEntity.SaveProp -> updateProps(script)
            is ScriptEntity.Achievement -> procAchievement(script)
            is ScriptEntity.CallRemoteScript -> procCallRemoteScript(script)
            is ScriptEntity.Normal, is ScriptEntity.Image, is ScriptEntity.ChatImage,
            is ScriptEntity.Plain, is ScriptEntity.Place, is ScriptEntity.Time,
            is ScriptEntity.ReviewStatistics -> procExecuteChat(null, script, false) // shown after the chats as they stand then (a row added meanwhile, e.g. the choice statistics, stays)
            else -> procOtherScript(script)
        }
    }

    /**
     * Maps a played script to its chat and shows it, after the chats of a choice just made.
     */
    fun executeChat(result: ScriptEntity, selectedChoiceList: List<Chat>?) {
        val chats = ArrayList(selectedChoiceList ?: loadedChats)
        chatMapper.toChat(result, chats.lastOrNull())?.let { chats.add(it) }
        if (result is ScriptEntity.Normal && mutableTtsState.value == SoundBtnState.ON) {
            voiceQueue.add(result)
            if (voiceQueue.size == 1) playNextVoice()
        }
        updateChatList(chats, true)
        isProcessing.set(false)
        // An image with full-screen options opens full screen over the chat; play goes on once it is closed.
        (result as? ScriptEntity.Image)?.fullScreenOptions?.let { isStopped.set(true); fullScreenModal.value = Event(it) }
    }

    /**
     * With nothing left to play, a forced check finishes the chat.
     */
    fun checkEndOfScripts(force: Boolean) {
        if (pendingScripts.isEmpty() && (force || currentScript is ScriptEntity.StoryEnding)) {
            finishChat()
        }
    }

    fun showChoices(item: ScriptEntity.Choice, list: ArrayList<Chat>) {
        currentScript = item
        updateChatList(list, true)
        isProcessing.set(false)
    }

    fun cancelChoiceTimer() {
        isTimerActive.set(false)
    }

    fun clearInput() {
        _choiceState.value = ChoiceState.Empty
    }

    fun stopAutoPlay() {
        autoScrollState.value = AutoScrollState.STOP
    }

    fun onAchievementUnlocked(achievement: AchievementEntity) {
        achievementUnlockEvent.value = Event(
            Achievement.Unlock(achievement.id, achievement.title, achievement.imageUrl, achievement.description)
        )
    }

    fun updateStoryItem(index: Int, item: StoryItem?, whenChoice: Boolean) {
        isProcessing.set(false)
        if (item != null) {
            itemEvent.value = Event(item)
        } else {
            playNext(false)
        }
    }

    fun stopAllSounds() {
        soundStopEvent.value = Event(Unit)
        ttsStopEvent.value = Event(Unit)
        voiceQueue.clear()
    }

    fun playNextVoice() {
        val voice = voiceQueue.peek() ?: return
        voiceEvent.value = Event(voice)
        // The line's TTS voice is asked for its audio url, which the fragment's voice player plays;
        // a line without a voice (or a failed request) is passed over.
        val tts = voice.ttsOption ?: return onVoiceCompleted()
        updateUseCase.execute(ScriptTextRequests.Param(voice.text, tts.emotion, tts.dpeId, tts.speakerId, null, voice, true))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = { onVoiceCompleted() }, onNext = { musicEvent.value = Event(Pair(it, voice)) })
            .addTo(compositeDisposable)
    }

    fun onVoiceStarted(script: ScriptEntity.Normal, scripts: MutableList<ScriptEntity> = pendingScripts) {
        currentScript = script
    }

    /**
     * The voice at the head of the queue has ended; the next one plays.
     */
    fun onVoiceCompleted() {
        voiceQueue.poll()
        playNextVoice()
    }

    fun onBgmCompleted() {
        audioPlayback.value = audioFocusState.value?.let { AudioPlayback(it.url, 0) }
    }

    fun onBackPressedAction() {
        onBackNavigation()
    }

    fun onNextStep() {
        addNextChat(false, false)
    }

    /**
     * Typed input answers the choice shown, matched by its text.
     */
    fun onChatInput(input: String) {
        val choice = _choiceState.value as? ChoiceState.Data ?: return
        selectChoiceByText(choice, input, choice.timeout)
    }

    fun onPauseClick() {
        stopAutoPlay()
    }

    fun onVelocityClick() {
        stopAutoPlay()
    }

    /**
     * The chat menu: points, inventory, achievements and endings; the flag tells whether one is new.
     */
    fun onMenuClick() {
        val menus = listOf(
            Menu.Properties(),
            Menu.Items(new = false),
            Menu.AchievementCollection(new = false),
            Menu.EndingCollection()
        )
        menuEvent.value = Event(Pair(menus, false))
    }

    fun onTitleClick() {
        onMenuClick()
    }

    fun onSoundClick() {
        val on = mutableSoundState.value != SoundBtnState.ON
        mutableSoundState.value = if (on) SoundBtnState.ON else SoundBtnState.OFF
        audioPlayback.value = if (on) audioFocusState.value else null
    }

    fun onEffectSoundClick() {
        val on = mutableEffectSoundState.value != SoundBtnState.ON
        mutableEffectSoundState.value = if (on) SoundBtnState.ON else SoundBtnState.OFF
        if (!on) soundStopEvent.value = Event(Unit)
    }

    fun onTtsClick() {
        val on = mutableTtsState.value != SoundBtnState.ON
        mutableTtsState.value = if (on) SoundBtnState.ON else SoundBtnState.OFF
        if (!on) {
            ttsStopEvent.value = Event(Unit)
            voiceQueue.clear()
        }
    }

    /**
     * The choice timer ran out: the choice closes and the story goes on.
     */
    fun onTimeEnd() {
        cancelChoiceTimer()
        clearInput()
        playNext(true)
    }

    /**
     * After an error the story plays on from where it stopped.
     */
    open fun retryStory() {
        clearInput()
        playNext(true)
    }

    fun onMoreBtnClick(request: ActionResult) {
        retry(request)
    }

    fun onDelayFinished() {
        isProcessing.set(false)
        playNext(false)
    }

    fun onFullScreenShown() {
        scrollEnabled.value = false
    }

    fun onResumed() {
        scrollEnabled.value = true
    }

    fun onChatScreenClick() {
        addNextChat(false, false)
    }

    fun setChatHidden(hidden: Boolean, animated: Boolean) {
        chatHidden.value = hidden
    }

    fun refreshLockState(isLockContent: Boolean, isViewDetail: Boolean) {
        blockingEvent.value = Event(isLockContent && !isViewDetail)
    }

    open fun onBackNavigation() {
        stopAllSounds()
        navigateBack()
    }

    /**
     * Play goes on after a pause (a dialog, a guide, a full-screen image); a choice on screen keeps
     * waiting for its answer.
     */
    fun resumeChat() {
        isStopped.set(false)
        if (_choiceState.value is ChoiceState.Data) return
        playNext(false)
    }

    fun useChoiceItem() {
        playNext(true)
    }

    fun proceedStory(purchase: Boolean) {
        playNext(purchase)
    }

    override fun updateState(first: Boolean, second: Boolean) {
        isUpdating.set(first)
        if (second) playNext(false)
    }

    override fun onChoice(index: Int) {
        if (autoScrollState.value == AutoScrollState.START && index >= loadedChats.lastIndex) {
            playNext(false)
        }
    }

    override fun isStopped(): Boolean = isStopped.get()

    override fun addNextChat(animate: Boolean, fromScroll: Boolean) {
        if (isStopped.get() || _choiceState.value is ChoiceState.Data) return
        playNext(false)
    }

    override fun stopChat() {
        isStopped.set(true)
        stopAutoPlay()
    }

    /**
     * A failed choice request is played again from the current script.
     */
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

    fun retrySelect(result: ActionResult, force: Boolean) {
        isProcessing.set(false)
        playNext(force)
    }

    /**
     * Tapping the in-chat statistics marks them shown, so auto-scroll no longer waits on them.
     */
    fun onClickChoiceStatistics() {
        _choiceStatistics.value = _choiceStatistics.value?.copy(alreadyShow = true)
    }

    fun onSelectStatisticsType(type: Int?) {
        _choiceStatistics.value = _choiceStatistics.value?.copy(selectedType = type)
    }

    fun onShareStatistics(uri: Uri?) {
        uri?.let { shareImageEvent.value = Event(it) }
    }

    fun onWriteComment(index: Int, image: Uri?, type: CommentType, from: CommentListFrom) {
        showCommentList(index, image, type, from)
    }

    fun onShowCommentList(index: Int, image: Uri?, type: CommentType, entry: CommentEntry, from: CommentListFrom) {
        showComment(index, image, type, entry, from)
    }

    override fun onCleared() {
        requests.values.forEach { it.dispose() }
        requests.clear()
        super.onCleared()
    }
}
