/*
 * Drives an instant test play of a script chapter on top of BaseChatViewModel, swapping the base
 * class's story-bound steps for instant-test use cases. Loading starts with initInstantTest. After
 * that, the base playback loop hands each script to an override here: choice, condition, block
 * transition, chat, item and prop updates, and ending. Rx chains subscribe on secondaryFlow, post
 * results on primaryFlow and are kept in compositeDisposable, while choice, condition and chat
 * lookups run as flows in viewModelScope. Most handlers clear the shared isProcessing flag and
 * then resume playback with playNext or checkEndOfScripts.
 */
package com.evnetra.welnezo.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.welnezo.ending.ChoiceState
import app.welnezo.ending.ErrorState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.state.AutoScrollState
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.usecase.entities.AchievementEntity
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.impl.GetStoryCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestChoiceStatisticsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestNextChatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcConditionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestScriptHolder
import com.evnetra.welnezo.usecase.impl.InstantTestUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestSelectChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcItemUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcPropUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.ActionResult
import app.request2.BlockTransitionParams
import app.request2.ChoiceParams
import app.request2.ChoiceQuery
import app.request2.ConditionRequest
import app.request2.EndingUseCase
import domain.InstantTestPropRequest
import app.request2.InstantTestRequest
import app.request2.PreferenceStore
import app.request2.ScriptParams
import app.request2.StepParams
import event.Event2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper2.ChatMapper
import app.mapper2.ChoiceStatisticsMapper
import app.mapper2.SelectBlockMapper
import text.LiteralText
import text.TextResource
import timber.log.Timber

class InstantTestViewModel(
    schedulerProvider: FlowSource,
    configUseCase: PreferenceStore,

    getStoryCommentUseCase: GetStoryCommentUseCaseImpl,
    updateUseCase: UpdateUseCaseImpl,
    chatMapper: ChatMapper,
    choiceStatisticsMapper: ChoiceStatisticsMapper,
    chatTestHelper: ChatTestLogger,
    selectBlockMapper: SelectBlockMapper,

    private val instantTestUseCase: InstantTestUseCaseImpl,
    private val updateItemUseCase: InstantTestProcItemUpdateUseCaseImpl,
    private val updatePropUseCase: InstantTestProcPropUpdateUseCaseImpl,
    private val makeChoiceUseCase: InstantTestSelectChoiceUseCaseImpl,
    private val nextBlockUseCase: InstantTestScriptHolder,
    private val holderOne: InstantTestChoiceStatisticsUseCaseImpl,
    private val endingUseCase: InstantTestEndingUseCaseImpl,
    private val nextChatUseCase: InstantTestNextChatUseCaseImpl,
    private val conditionUseCase: InstantTestProcConditionUseCaseImpl,
    private val choiceUseCase: InstantTestProcChoiceUseCaseImpl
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

    /**
     * Internal rather than private like the other backing fields, so classes of the same module
     * can post the story name.
     */
    internal val _storyName = MutableLiveData<String>()
    val storyName: LiveData<String> = _storyName

    /**
     * Event2 wraps each value so a screen that observes again does not replay a finish it already
     * handled.
     */
    private val _finishEvent = MutableLiveData<Event2<Boolean>>()
    val finishEvent: LiveData<Event2<Boolean>> = _finishEvent

    /**
     * Set to true when the load subscription starts and to false in doFinally, so it turns off
     * after success, error or disposal.
     */
    private val _loadingEvent = MutableLiveData<Event2<Boolean>>()
    val loadingEvent: LiveData<Event2<Boolean>> = _loadingEvent 


    internal val _statisticsEvent = MutableLiveData<Event2<ChoiceStatisticsEntity>>()
    val openChoiceStatisticsEvent: LiveData<Event2<ChoiceStatisticsEntity>> = _statisticsEvent

    /**
     * Exposed as openInputTextEvent but filled by procEnding with the pair the ending use case
     * returns.
     */
    private val _pairEvent = MutableLiveData<Event2<Pair<String, String>>>()
    val openInputTextEvent: LiveData<Event2<Pair<String, String>>> = _pairEvent

    /** The session id of the loaded test; the screen attaches the chat view and starts it. */
    val requestTestSessionId = MutableLiveData<String>()

    /** Each carries whether the test has background music, to resume it when the dialog closes. */
    val openItemsEvent = MutableLiveData<Event2<Boolean>>()
    val openPropertyValueEvent = MutableLiveData<Event2<Boolean>>()

    fun showInventory() {
        // A null or unset hasBgm counts as false, so the dialog is told there is no music to
        // resume.
        openItemsEvent.value = Event2(hasBgm.value == true)
    }

    fun showPropertyValue() {
        openPropertyValueEvent.value = Event2(hasBgm.value == true)
    }

    /** Reports a failed step of the test play under [tag]. */
    fun reportError(tag: String) {
        // Forwards to crashlyticsString, which this class overrides below with a lambda that
        // ignores its argument.
        crashlyticsString(tag)
    }

    /** Set by the init handler from the loaded test. */
    val screenDescription = MutableLiveData<TextResource>()
    /**
     * Starts as true before any test has loaded.
     */
    val isInitializing = MutableLiveData(true)
    val hasBgm = MutableLiveData<Boolean>()
    val hasTts = MutableLiveData<Boolean>()
    val hasStoryItem = MutableLiveData<Boolean>()
    val hasMainProp = MutableLiveData<Boolean>()
    val activeStoryItem = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * Loads the test session's chapter from the server and starts playing its first block.
     */
    fun initInstantTest(testSessionId: Int) {
        // Published before the request runs, so the screen gets the id even when the load fails.
        requestTestSessionId.value = testSessionId.toString()
        // Results go to handler objects built with this view model. The error handler and the
        // loaded handler are separate classes.
        instantTestUseCase.execute(testSessionId)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doOnSubscribe { _loadingEvent.value = Event2(true) }
            .doFinally { _loadingEvent.value = Event2(false) }
            .subscribeBy(
                onError = InstantTestLoadErrorHandler(this),
                onNext = InstantTestLoadedHandler(this)
            )
            .addTo(compositeDisposable)
    }

    /**
     * Opens the statistics of the choice shown at [index] of the chat list.
     */
    fun showStatisticsDialog(index: Int, count: Int?) {
        // Returns silently when the index is out of range or the chat there is not a
        // ReviewStatistics row.
        val chat = loadedChats.getOrNull(index) as? Chat.ReviewStatistics ?: return
        // A chat with no choiceIndex is queried with index 0.
        holderOne.execute(ChoiceParams.Param(chat.choiceId, chat.choiceIndex ?: 0))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = InstantTestStatisticsErrorHandler(this),
                onNext = InstantTestStatisticsHandler(this)
            )
            .addTo(compositeDisposable)
    }

    /**
     * The reporting hooks of the base class are given lambdas that take their argument and do
     * nothing.
     */
    override val crashlyticsThrowable: (Throwable) -> Unit = {}
    override val crashlyticsString: (String) -> Unit = {}
    override val crashlyticsCustomKey: (Pair<String, String>) -> Unit = {}

    override fun navigateBack() {
        // Always navigates with the fixed arguments 0 and false, whatever test is loaded.
        navigationEvent.value = Event2(NavigationEvent.ToBackFromChat(0, false))
    }

    override fun doChoice(select: Select, others: Pair<String, String>?, choiceTimeout: Long?) {
        val msg = "${select.choiceName} - ${select.text}"
        // The choice name and option text are joined with " - " for the test log, for example "c1
        // - Yes".
        logger.appendSelect(msg)
        // The timer is cancelled and the choice state emptied before the request is sent, so the
        // options are withdrawn while the selection is processed.
        cancelChoiceTimer()
        _choiceState.value = ChoiceState.Empty
        progressEvent.value = Event2(true)

        // Story, chapter and chapter index are filled with -1 rather than ids. This same
        // StepParams.Param type is what retry hands to retrySelect.
        val param = StepParams.Param(
            storyId = -1,
            chapterId = -1,
            chapterIndex = -1,
            currentBlock = select.currentBlock,
            index = select.id,
            showStatistics = select.showStatistics,
            choiceName = select.choiceName,
            props = select.props?.map { StepParams.Param.Prop(it.name, it.op, it.value) },
            toBlock = select.toBlock,
            items = select.items?.map { StepParams.Param.Item(it.name, it.op, it.value) },
            achievement = select.achievementEvent?.let {
                // Built only when the selected option carries an achievement event; otherwise
                // achievement is null.
                StepParams.Param.Achievement(
                    it.event,
                    it.param1,
                    it.param2
                )
            },
            choiceEntity = currentScript as? ScriptEntity.Choice,
            userInputTexts = null
        )

        // The subscription is registered under the fixed key "makeChoiceUseCase" as soon as it
        // starts.
        makeChoiceUseCase.execute(param)
            .doOnSubscribe { data -> addDisposable("makeChoiceUseCase", data) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally {
                // Clears the progress shown at the start of doChoice on success, error or
                // disposal.
                progressEvent.value = Event2(false)
            }
            .subscribeBy(
                onError = { e ->
                    logger.logError(e, storyStartState.value, "선택 과정에서 오류 발생 ${select}")
                    errorEvent.value =
                        Event2(ErrorState.NormalError())
                },
                onNext = { entityList ->
                    pendingScripts.addAll(entityList)
                    scriptsAddedEvent.value = Event2(Unit)
                    playNext(false)
                }
            )
            .addTo(compositeDisposable)
    }    override fun showCommentList(
        experimentId: Int,
        chapterIdRemain: Uri?,
        chatRootType: CommentType,
        from: CommentListFrom
    ) {
    }

    /**
     * Records the unlock, then shows the achievement's title as a plain text event.
     */
    override fun showAchievement(index: Int, achievement: AchievementEntity, withEvent: Boolean) {
        onAchievementUnlocked(achievement)
        events.value = Event2(LiteralText(achievement.title))
    }

    override fun procAchievement(achievement: ScriptEntity.Achievement) {
        // Clears the processing flag before emitting, so the end-of-scripts check that follows can
        // move playback on.
        isProcessing.set(false)
        events.value =
            Event2(LiteralText("업적 이벤트 발생: ${achievement.event}"))
        checkEndOfScripts(false)

    }
    

    override fun finishChat() {
        // Input is cleared and sounds stopped before the end check, so nothing from the finished
        // chat remains active if the check ends the play.
        clearInput()
        stopAllSounds()
        checkEndOfScripts(false)
    }
    private fun procChoiceError(e: Throwable) {
        // Clears the processing flag so playback is not left waiting on a choice that failed to
        // load.
        isProcessing.set(false)
        errorEvent.value =
            Event2(ErrorState.NormalError())
    }

    private fun sendLoading(isLoading: Boolean) {
        progressEvent.value = Event2(isLoading)
    }

    /**
     * item is the script that reached the player, and choice is the resolved choice from the use
     * case. The options come from the first and the select block from the second.
     */
    private fun procChoiceFinished(item: ScriptEntity.Choice, choice: ScriptEntity.Choice) {
        val options = item.options
        val choiceTimeout = options?.timeout

        val selectBlock = selectBlockMapper.toSelectBlock(choice)
        // The index -1 is passed in the first slot of the choice state, just as the story and
        // chapter fields in doChoice are filled with -1.
        _choiceState.value = ChoiceState.Data(
            -1, item.choiceName, item.sourceLine, item.statementType, choiceTimeout, selectBlock
        )

        // Passes a copy of the current chat list, so showChoices can change it without touching
        // the original.
        val list = ArrayList(currentChatList())
        showChoices(item, list)
    }

    /**
     * catch is placed before onStart, so it covers only upstream errors. onCompletion runs after
     * success and after a caught error alike, so loading always ends.
     */
    override fun procChoice(item: ScriptEntity.Choice) {
        viewModelScope.launch {
            choiceUseCase.execute(ChoiceQuery.Param(item))
                .catch { error -> procChoiceError(error) }
                .onStart {
                    clearInput()
                    sendLoading(true)
                }
                .onCompletion { sendLoading(false) }
                .collectLatest { choice -> procChoiceFinished(item, choice) }
        }
    }

    /**
     * A non-null result is read as the name of the block to jump to, starting from the condition's
     * own block. A null result means no branch applies, and playback continues with the next
     * pending script.
     */
    override fun procCondition(item: ScriptEntity.Condition) {
        viewModelScope.launch {
            conditionUseCase.execute(ConditionRequest.Param(item))
                .catch { error ->
                    isProcessing.set(false)
                    // The flag is cleared before the error is logged, so the player is not left
                    // marked busy after a failed condition.
                    Timber.e(error)
                    procConditionError(error, item)
                }
                .onStart {
                    clearInput()
                    sendLoading(true)
                }
                .onCompletion { sendLoading(false) }
                .collectLatest {
                    if (it != null) {
                        getNextBlock(it, item.blockName)
                    } else {
                        isProcessing.set(false)
                        playNext(false)
                    }
                }
        }
    }

    /**
     * Logs the condition together with the story start state, then shows a general error.
     */
    private fun procConditionError(e: Throwable, item: ScriptEntity.Condition) {
        logger.logError(e, storyStartState.value, "조건 분기 과정에서 오류 발생 $item")
        errorEvent.value =
            Event2(ErrorState.NormalError())
    }

    /**
     * 현재 [currentBlock] 이름으로 다음 블록 스크립트를 가져옴
     *
     * @param currentBlock 현재 블록 이름
     */

    override fun getNextBlock(toBlock: String, currentBlock: String) {
        // Progress is switched on here and off in doFinally, whatever the outcome.
        progressEvent.value = Event2(true)
        var param = BlockTransitionParams.Param(toBlock, currentBlock, null)
        val statistics = choiceStatistics.value
        if (statistics != null) {
            val choiceId = statistics.choiceId
            // 마지막으로 선택된 항목의 인덱스, 없으면 0
            var selectedIndex = 0
            // Only the first entry of selectedWithPercents is read, and the loop keeps
            // overwriting, so it ends on the last selected row. For example, flags false, true,
            // true give 2, and no selected row leaves 0.
            statistics.selectedWithPercents.values.firstOrNull().orEmpty().forEachIndexed { index, selectedWithPercent ->
                if (selectedWithPercent.selected) {
                    selectedIndex = index
                }
            }
            // Statistics are cleared once they are attached, so the next transition does not send
            // the same choice again.
            _choiceStatistics.value = null
            // Keeps the block names and adds the pair of choice id and selected index, for example
            // choiceId 7 and index 2.
            param = param.copy(param.blockName, param.fromBlockName, Pair(choiceId, selectedIndex))
        }

        nextBlockUseCase.execute(param)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally {
                progressEvent.value = Event2(false)
            }
            .subscribeBy(
                onError = { e: Throwable ->
                    isProcessing.set(false)
                    logger.logError(
                        e,
                        storyStartState.value,
                        "블록을 넘어가는 과정에서 오류 발생 : ${currentBlock}, 다음 블록 : $toBlock"
                    )

                    if (e is WelneZoException.NoBlockMatched) {
                        // When no block matches the name, the end-of-scripts check runs with true
                        // after the error is shown. Any other error only shows the error.
                        errorEvent.value =
                            Event2(ErrorState.NormalError())
                        checkEndOfScripts(true)
                    } else {
                        errorEvent.value =
                            Event2(ErrorState.NormalError())
                    }


                },
                onNext = { entity ->
                    loadScripts(entity.scripts, true)
                    // The block's first script plays at once, as in the chat play path.
                    isProcessing.set(false)
                    playNext(false)
                    checkEndOfScripts(false)

                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Turns one script into chat through nextChatUseCase. A null result means the script produced
     * no chat, so the player moves on to the next one.
     */
    private fun procExecuteChat(
        current: ScriptEntity,
        selectedChoiceList: List<Chat>?
    ) {
        // An error only clears the processing flag; it shows nothing and does not call playNext.
        viewModelScope.launch {
            nextChatUseCase.execute(ScriptParams.Param(current))
                .catch { error ->
                    isProcessing.set(false)
                }
                .collectLatest { result ->
                    if (result != null) {
                        executeChat(result, selectedChoiceList)
                    } else {
                        isProcessing.set(false)
                        playNext(false)
                    }
                }
            
            
        }
    }


    /**
     * 다음 ChatItem 생성
     */
    override fun procExecuteChat(
        observer: ArrayList<Chat>?,
        current: ScriptEntity,
        choice: Boolean
    ) = procExecuteChat(current, observer)

    /**
     * Auto play stops for every script that reaches here, including types that build no ending
     * request.
     */
    override fun procEnding(item: ScriptEntity) {
        stopAutoPlay()
        // Only episode and story endings build a request, and the third argument, true, marks a
        // story ending. Any other script gives null and nothing is sent.
        val param = when (item) {
            is ScriptEntity.EpisodeEnding ->
                EndingUseCase.Param(
                    item.endingId,
                    item.endingName,
                    false
                )
            is ScriptEntity.StoryEnding ->
                EndingUseCase.Param(
                    item.endingId,
                    item.endingName,
                    true
                )
            else -> null
        }
        // The returned pair is posted on the event exposed as openInputTextEvent.
        param?.let {
            endingUseCase.execute(it).subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                    onError = { e ->
                        errorEvent.value =
                            Event2(ErrorState.NormalError())
                    },
                    onNext = { result ->
                        _pairEvent.value = Event2(result)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    override fun showComment(
        experimentId: Int,
        chapterIdRemain: Uri?,
        chatRootType: CommentType,
        commentData: CommentEntry,
        from: CommentListFrom
    ) {
    }

    /**
     * Remote scripts are not called during an instant test; the step is skipped and playback
     * continues.
     */
    override fun skipCallRemoteScript(item: ScriptEntity.CallRemoteScript) {
        isProcessing.set(false)
        playNext(false)
    }

    override fun updateItems(it: ScriptEntity.UpdateItem) {
        // Each update is keyed by its sourceLine, so two updates from different lines can run at
        // once without replacing each other's disposable.
        val param = InstantTestRequest.Param(it.itemName, it.itemOp, it.itemCount)
        updateItemUseCase.execute(param)
            .doOnSubscribe { data ->
                addDisposable("instantTestUpdateItemUseCase_${it.sourceLine}", data)
            }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally {
                // Removes the keyed entry after success, error or disposal.
                removeDisposable("instantTestUpdateItemUseCase_${it.sourceLine}")
            }
            .subscribeBy(
                onError = { e ->
                    Timber.d(e.toString())
                    errorEvent.value =
                        Event2(ErrorState.NormalError())
                    isProcessing.set(false)
                    playNext(true)
                },
                onNext = { data ->
                    Timber.d(data.toString())
                    updateStoryItem(-1, data, false)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun updateProps(it: ScriptEntity.SaveProp) {
        // Follows the same keyed-disposable pattern as updateItems, using a prop-specific key.
        val param = InstantTestPropRequest.Param(it.propName, it.propOp, it.propValue)
        updatePropUseCase.execute(param)
            .doOnSubscribe { data ->
                addDisposable("instantTestUpdatePropUseCase_${it.sourceLine}", data)
            }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally {
                removeDisposable("instantTestUpdatePropUseCase_${it.sourceLine}")
            }
            .doOnNext {
                // Runs before the subscriber's onNext, so the flag is already clear when
                // playNext(false) is called.
                isProcessing.set(false)
            }
            .subscribeBy(
                onError = { e ->
                    errorEvent.value =
                        Event2(ErrorState.NormalError())
                    playNext(true)
                },
                onNext = {
                    Timber.d(it.toString())
                    playNext(false)
                }
            )
            .addTo(compositeDisposable)

    }

    override fun procCallRemoteScript(it: ScriptEntity.CallRemoteScript) {

    }

    /**
     * Only a failed choice step, the StepParams.Param built by doChoice, is retried. Any other
     * ActionResult is ignored.
     */
    override fun retry(it: ActionResult) {
        if (it is StepParams.Param) {
            retrySelect(it, true)
        }
    }

    override fun procOtherScript(script: ScriptEntity) {

    }
    override fun onTypingFinished(typing: Boolean, typingTextShowFinished: Boolean) {
        // Nothing moves on while the current blocking event holds true. peekContent reads it
        // without marking it handled.
        if (true != blockingEvent.value?.peekContent()) {
            // When typing has finished, the next script plays at once. Otherwise it plays only
            // while auto scroll is not in the START state.
            if (typing) {
                playNext(false)
            } else {
                if (autoScrollState.value != AutoScrollState.START) {
                    playNext(false)
                }
            }
        }
    }

    /**
     * getNextBlock passes true here, so the new block's scripts are appended as a new block before
     * its first script plays.
     */
    fun loadScripts(scripts: Collection<ScriptEntity>, isNewBlock: Boolean) {
        appendScripts(scripts, isNewBlock)
    }

    override fun selectChoiceByText(choiceData: ChoiceState.Data, text: String, choiceTimeout: Long?) {
        // 첫 글자가 숫자면 그 순번의 선택지를, 아니면 0~1 중 무작위 선택지를 고름
        val index = text.first().digitToIntOrNull() ?: (0..1).random()
        // Only a Select.Normal at that index is chosen. An index out of range or any other option
        // type leaves the choice untouched.
        val normal = choiceData.data.list.getOrNull(index) as? Select.Normal
        if (normal != null) {
            doChoice(normal, null, choiceTimeout)
        }
    }

    override fun setCommentImage(commentImage: Uri?) {
    }
}
