/*
 * Runs the chat-style chapter player. It reads a NavigationEvent.ToChat from its arguments, asks
 * ChatViewModel to start the story or episode once, and then renders whatever that view model
 * emits. observeUi connects the LiveData and Event streams of ChatViewModel and the
 * activity-scoped MainViewModel to dialogs, bottom sheets, navigation, the expandable menu and
 * analytics calls. When chatInfo arrives, the fragment builds trackingInfo and commentInfo, which
 * the analytics branches check before logging; onStop logs leaving the chat and clears both.
 * Results returned from other screens come back through the back stack entry's savedStateHandle
 * and are folded into the view model's state, while EventLog start/end pairs time the start flow.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import solrizo.CommentAction
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.holder.LinkBannerClickListener
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.ChatBottomSheet
import com.evnetra.welnezo.model.ChatFontSetting
import com.evnetra.welnezo.model.ChatUser
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.CommentMagnifyFrom
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.ui.comment.AttachedImageDialog
import com.evnetra.welnezo.ui.comment.CommentEventLogger
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout
import com.evnetra.welnezo.ui.common.bottomsheet.RefundBottomSheet
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
import com.evnetra.welnezo.ui.item.ItemsDialog
import com.evnetra.welnezo.ui.property.PropertyValueDialog
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import app.request2.StartRequests
import event.Event
import event.EventObserver
import java.io.IOException
import javax.inject.Inject
import app.dispatch2.ItemClickListener
import analytics.AnalyticsLogger
import analytics.ScreenTracker
import com.evnetra.welnezo.state.ChatGuideState
import app.welnezo.ending.EndingState
import app.welnezo.ending.StoryStartState
import theme.AppColors
import logging.EventLog

/** 연재 챗 화면 Entry Point */
@AndroidEntryPoint
class ChatFragment : BaseChatHiltFragment<ChatViewModel>() {

    /**
     * Built in the chatInfo observer from the started story and cleared in onStop. Every analytics
     * call that reads it is skipped while it is null.
     */
    internal var trackingInfo: ChatMenuTracker? = null

    /**
     * Comment analytics context, created alongside trackingInfo with PlayType.Interactive and
     * cleared in onStop. The image-comment view log and the attached-image magnify log send
     * nothing while it is null.
     */
    private var commentInfo: CommentEventLogger? = null

    @Inject
    override lateinit var chatTestHelper: ChatTestLogger

    /**
     * True only when the chat was opened with startStory set and the previous screen was
     * "home_tab". It is sent as the "onboarding" parameter of enter_chatroom and passed to
     * getLastEventParams in onStop.
     */
    private var fromOnboarding: Boolean = false

    /**
     * Fragment-scoped, so it keeps its state when the view is recreated. observeViewModel relies
     * on chatInfo still holding a value in that case so that it does not request the start again.
     */
    override val viewModel: ChatViewModel by viewModels()
    /**
     * Activity-scoped and shared with other screens. This fragment pushes coin counts, achievement
     * and item marks, user refreshes and home/library refresh events into it, and reads user and
     * mark data back from it.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so neither view model is touched until the listener is first needed, which is after
     * the fragment is attached.
     */
    override val chatAdapterFactory: ChatHolderActionListener by lazy {
        ChatHolderActionListener(viewModel, mainViewModel)
    }

    /**
     * Created together with the fragment itself; the onGranted callback only shows the
     * storage-permission toast.
     */
    override val permissionManagerFactory: PermissionManager = PermissionManager(
        this,
        onGranted = { showToastMessage(getString(R.string.common_toast_title_granted_storage_permission)) },
    )

    /**
     * Logs view_item_popup only when trackingInfo is set, but shows the item dialog in every case.
     */
    override fun showItemEvent(item: StoryItem) {
        trackingInfo?.let { info ->
            AnalyticsLogger.logEvent(
                "view_item_popup",
                "story" to info.storyName,
                "chapter" to info.episodeIndex,
                "item" to item.itemRawName,
            )
        }
        showItemDialog(item)
    }

    /**
     * Rebuilds the expandable menu from scratch. Each Menu entry becomes a pair of its icons and
     * label plus a click listener, and null is passed as the listener when the entry is not
     * enabled. A null list leaves the menu empty, but buildPages still runs.
     */
    override fun showMenuEvent(menuReplacedList: List<Menu>?) {
        val binding = binding

        binding.menuLayout.run {
            // Cleared first so that repeated menu events do not append duplicate entries.
            clearMenus()
            if (menuReplacedList != null) {
                for (menu in menuReplacedList) {
                    // Achievement and item entries also pass their new flag to the menu entry;
                    // property and ending-collection entries do not.
                    when (menu) {
                        is Menu.Properties -> addMenu(
                            Pair(
                                ExpandedMenuLayout.Menu(
                                    defaultImageRes = R.drawable.ic_property,
                                    disableImageRes = R.drawable.ic_property_dim,
                                    defaultTextRes = R.string.storydetail_popup_label_my_value,
                                ),
                                if (menu.enable) ItemClickListener(15, binding, this@ChatFragment) else null,
                            ),
                        )

                        is Menu.EndingCollection -> addMenu(
                            Pair(
                                ExpandedMenuLayout.Menu(
                                    defaultImageRes = R.drawable.ic_ending_collection,
                                    disableImageRes = R.drawable.ic_ending_collection_dim,
                                    defaultTextRes = R.string.common_screen_label_ending_collection,
                                ),
                                if (menu.enable) LinkBannerClickListener(10, binding, this@ChatFragment) else null,
                            ),
                        )

                        is Menu.AchievementCollection -> addMenu(
                            Pair(
                                ExpandedMenuLayout.Menu(
                                    defaultImageRes = R.drawable.ic_achievements,
                                    disableImageRes = R.drawable.ic_achievements_dim,
                                    defaultTextRes = R.string.chat_screen_title_acheivement_board,
                                    new = menu.new,
                                ),
                                if (menu.enable) ChatAchievementMenuClickListener(binding, this@ChatFragment, menu) else null,
                            ),
                        )

                        is Menu.Items -> addMenu(
                            Pair(
                                ExpandedMenuLayout.Menu(
                                    defaultImageRes = R.drawable.ic_item,
                                    disableImageRes = R.drawable.ic_item_dim,
                                    defaultTextRes = R.string.storydetail_popup_label_my_item,
                                    new = menu.new,
                                ),
                                if (menu.enable) ChatMenuClickListener(binding, this@ChatFragment, menu, 0) else null,
                            ),
                        )
                    }
                }
            }
            // Runs after every addMenu call, so the pages are built from the complete list.
            buildPages()
        }
    }

    /**
     * Shows ChatOnBoardingDialog for a BeforeStart state, filled with the story's id, key, popup
     * list and default main character. Nothing starts until the user confirms.
     */
    override fun showErrorEvent(beforeStart: StoryStartState.BeforeStart) {
        EventLog.start("StartStory", "ui", "ChatFragment", "showOnBoardingDialog")

        val dialog = ChatOnBoardingDialog()
        dialog.storyId = beforeStart.storyId
        dialog.storyKey = beforeStart.storyName
        dialog.popupList = beforeStart.popupLists
        dialog.mainCharacter = beforeStart.defaultMainChr
        // Confirming passes the dialog result to startWithOnBoarding together with the restart,
        // coin and deep-link flags captured from beforeStart, then closes the dialog.
        dialog.onConfirmClick = { result ->
            EventLog.start("StartFistChapter")
            viewModel.startWithOnBoarding(
                beforeStart.storyId,
                beforeStart.isRestarting,
                beforeStart.willUseCoin,
                result,
                beforeStart.fromDeepLink,
            )
            dialog.dismiss()
        }
        // A back press only dismisses the dialog; no start request is made.
        dialog.backpressed = {
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "ChatOnBoardingDialog")

        // The StartStory timings opened in setupUi close here, as soon as the dialog is shown,
        // rather than when the chat list renders.
        EventLog.end("StartStory", "ui", "ChatFragment", "showOnBoardingDialog")
        EventLog.end("StartStory", "screen", "ChatFragment", "")
        EventLog.end("StartStory")
    }

    /**
     * Returns the ToChat event stored under the "event" key, or null when the fragment has no
     * arguments.
     */
    private fun getChatArguments(): NavigationEvent.ToChat? {
        // API 33 (TIRAMISU) and later use the type-checked overload; older versions fall back to
        // the deprecated untyped call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("event", NavigationEvent.ToChat::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("event")
        }
    }

    /**
     * Sends a viewed-content app event. Callers build the content id as storyName_episodeIndex,
     * for example "Story_3".
     */
    private fun logFacebookContentView(contentId: String) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        }
        AppEventsLogger.newLogger(requireContext()).logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            params,
        )
    }

    /**
     * Starts the chat from the navigation arguments at most once per view model. When chatInfo
     * already has a value, for example after the view is recreated, no request is made. The
     * onboarding flag is still recomputed.
     */
    override fun observeViewModel() {
        getChatArguments()?.let {
            val isSystemStart = it.startStory && ScreenTracker.previousScreen == "home_tab"
            fromOnboarding = isSystemStart

            // A null fromDeepLink counts as false.
            val fromDeeplink = it.fromDeepLink ?: false
            val startType = it.startTypeEventArg
            if (viewModel.chatInfo.value == null) {
                viewModel.resetChat()
                // Setting EndingNone here hides the title text through the endingState observer
                // below before the start request is made.
                viewModel.endingState.value = EndingState.EndingNone
                // The startStory flag picks which view model call runs. Both calls get the same
                // Param, built from novelId, episodeId, the start type's ordinal and the deep-link
                // flag.
                if (it.startStory) {
                    viewModel.startStory(StartRequests.Param(it.novelId, it.episodeId, startType.ordinal, fromDeeplink))
                } else {
                    viewModel.startEpisode(
                        StartRequests.Param(it.novelId, it.episodeId, startType.ordinal, fromDeeplink),
                    )
                }
            }
        }
    }

    override fun observeUi() {
        super.observeUi()
        // Runs each time chatInfo gets a value, including when the chat moves on to another
        // episode. It consumes back-stack results, rebuilds both trackers, logs entry analytics
        // and rewrites the fragment arguments to match the episode now playing.
        viewModel.chatInfo.observe(viewLifecycleOwner) { startStory ->
            chatTestHelper.attachView(binding.root)
            chatTestHelper.startStory(startStory.storyId, startStory.storyName)

            // Results handed back to this screen through its back stack entry
            findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                savedStateHandle.get<Int>("arg_goto_choice")?.let { gotoChoiceId ->
                    savedStateHandle.set<Int>("arg_goto_choice", null)
                    viewModel.goToChoice(gotoChoiceId)
                }

                // A comment entity returned from the comment screen. Its totalCount is copied into
                // the open choice statistics and into the chat rows for the same choice.
                val refreshChoiceComment =
                    savedStateHandle.get<CommonCommentEntity.CommentEntity>("arg_refresh_choice_comment")
                if (refreshChoiceComment != null) {
                    // Cleared before use, for the same one-shot reason as the goto-choice result.
                    savedStateHandle.set<CommonCommentEntity.CommentEntity>("arg_refresh_choice_comment", null)
                    // A result without a choiceId changes nothing.
                    refreshChoiceComment.choiceId?.let { choiceId ->
                        val totalCount = refreshChoiceComment.totalCount
                        val statistics = viewModel.choiceStatistics.value
                        // Only statistics held for the same choice are replaced. For example,
                        // statistics for choice 7 are left untouched by a refresh for choice 9.
                        if (statistics != null && statistics.choiceId == choiceId) {
                            // Writes the backing _choiceStatistics directly with a copy. The
                            // copy's comment carries the refreshed count, content, image, spoiler
                            // flag and best-comment flag.
                            viewModel._choiceStatistics.value = viewModel.choiceStatistics.value?.copy(
                                comment = ChoiceStatistics.ChoiceComment(
                                    totalCount,
                                    refreshChoiceComment.content,
                                    refreshChoiceComment.imageUrl,
                                    refreshChoiceComment.isSpoiler,
                                    refreshChoiceComment.isBestComment,
                                ),
                            )
                        }
                        // Only a StoryStartState.Data list is updated; any other state is left
                        // alone.
                        val chatList = viewModel.storyStartState.value as? StoryStartState.Data
                        chatList?.data?.let { chats ->
                            viewModel.storyStartState.value = StoryStartState.Data(
                                chats.map { chat ->
                                    when {
                                        // ReviewStatistics rows get the new commentCount and Image
                                        // rows get a new ChoiceComment, each only when its
                                        // choiceId matches. Every other row is kept as it is.
                                        chat is Chat.ReviewStatistics && chat.choiceId == choiceId ->
                                            chat.copy(commentCount = totalCount)
                                        chat is Chat.Image && chat.choiceId == choiceId ->
                                            chat.copy(comment = Chat.Image.ChoiceComment(totalCount))
                                        else -> chat
                                    }
                                },
                                false,
                            )
                        }
                    }
                }

                // The same key is passed by the ToBackFromChat navigation below when
                // isNextFreeAfterWaiting is true.
                val isNeedFreeAfterWaiting = savedStateHandle.get<Boolean>("isNeedFreeAfterWaiting")
                if (isNeedFreeAfterWaiting != null) {
                    // Cleared, then applied only when the chat is already at an ending
                    // (EndingState.Data); otherwise the value is dropped.
                    savedStateHandle.set<Boolean>("isNeedFreeAfterWaiting", null)
                    (viewModel.endingState.value as? EndingState.Data)?.let { ended ->
                        viewModel.endingState.value = ended.copy(isNextFreeAfterWaiting = isNeedFreeAfterWaiting)
                    }
                }
            }

            // Recreated on each chatInfo value, so analytics carry the current episode's ids and
            // index.
            trackingInfo = ChatMenuTracker(
                fragment = this,
                storyName = startStory.storyName,
                storyId = startStory.storyId,
                episodeId = startStory.episodeId,
                episodeIndex = startStory.episodeIndex,
                storyType = (
                    if (startStory.isChallengeStory) {
                        // Challenge stories are tagged UGC and all others ON_STAGE; the enum's
                        // value string is what gets stored.
                        GAConstant.StoryGenerateType.UGC
                    } else {
                        GAConstant.StoryGenerateType.ON_STAGE
                    }
                    ).value,
            )

            // This screen always reports the interactive play type.
            val playType = PlayType.Interactive
            commentInfo = CommentEventLogger(startStory.storyId, startStory.storyName, playType, false)

            // For storyName "Story" and episodeIndex 3, the content id is "Story_3".
            logFacebookContentView(startStory.storyName + "_" + startStory.episodeIndex)

            trackingInfo?.let { info ->
                AnalyticsLogger.logEvent(
                    "enter_chatroom",
                    "story" to info.storyName,
                    "chapter" to info.episodeIndex,
                    "onboarding" to if (fromOnboarding) "true" else "false",
                )
            }

            trackingInfo?.let { info ->
                val startTypeEventArg = startStory.startTypeEventArg
                // start_story_all is sent on every chatInfo value. The per-story event is sent
                // only for chapter 1, and time_leap_success only when the start type is TIME_LEAP.
                AnalyticsLogger.logEvent("start_story_all", "previous_screen" to ScreenTracker.previousScreen)
                val storyName = info.storyName
                val chapter = info.episodeIndex
                if (chapter == 1) {
                    AnalyticsLogger.logEvent(
                        "start_story_$storyName",
                        "previous_screen" to ScreenTracker.previousScreen,
                    )
                }
                if (startTypeEventArg == StartTypeEventArg.TIME_LEAP) {
                    AnalyticsLogger.logEvent("time_leap_success", "story" to "${storyName}_$chapter")
                }
                // item_id drops spaces from the story name; "My Story" at chapter 2 gives
                // "MyStory_2".
                AnalyticsLogger.logEvent(
                    "select_content",
                    "content_type" to playType.gaParam,
                    "item_id" to "${storyName.replace(" ", "")}_$chapter",
                )
            }

            // Attaches chatInfo's string form to crash reports under the "chapter" key.
            FirebaseCrashlytics.getInstance().setCustomKey("chapter", startStory.toString())

            // Compares the episode held in the arguments with the one now playing. The arguments
            // are rewritten below, so after the first change this compares against the previously
            // played episode.
            getChatArguments()?.let {
                if (it.episodeId != startStory.episodeId) {
                    // Stops the effect and background players only when the episode changed. The
                    // listed media exceptions are caught with no action, so the rest of this
                    // observer still runs.
                    try {
                        if (effectPlayer?.isPlaying == true) effectPlayer?.reset()
                        if (bgmPlayer?.isPlaying == true) stopBgm()
                    } catch (e: IllegalStateException) {
                    } catch (e: IOException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: SecurityException) {
                    }
                }
                // Sends a second content-view event for the new episode, in addition to the one
                // logged above.
                if (it.episodeId != startStory.episodeId) {
                    logFacebookContentView(startStory.storyName + "_" + startStory.episodeIndex)
                }
                // Stores the current episode with CONTINUE and no detailsFromSection. Later reads
                // of the arguments, in observeViewModel, setupUi and the start_chapter log, then
                // see the episode now playing rather than the one first navigated to.
                arguments?.putParcelable(
                    "event",
                    it.copy(
                        episodeId = startStory.episodeId,
                        startTypeEventArg = StartTypeEventArg.CONTINUE,
                        detailsFromSection = null,
                    ),
                )
            }
        }
        // Registers an observer with an empty body, which keeps storyStartState observed for the
        // view lifecycle without reacting here.
        viewModel.storyStartState.observe(viewLifecycleOwner) { }
        // EndingNone hides the title text, and reaching an ending stops auto-play and resets the
        // chat. Other states are ignored.
        viewModel.endingState.observe(viewLifecycleOwner) {
            when (it) {
                is EndingState.EndingNone -> binding.titleText.visibility = View.GONE
                is EndingState.Data -> {
                    viewModel.stopAutoPlay()
                    viewModel.resetChat()
                }
            }
        }
        viewModel.guideState.observe(viewLifecycleOwner) {
            // Auto-play is stopped before the select guide sheet opens.
            if (it is ChatGuideState.SelectGuide) {
                viewModel.stopAutoPlay()
                renderSelectGuideBottomSheet(it.name)
            }
        }
        viewModel.bottomSheetEvent.observe(
            viewLifecycleOwner,
            EventObserver { bottomSheet ->
                if (bottomSheet is ChatBottomSheet.TTSGuide) {
                    // Only the TTSGuide bottom sheet is handled here; other bottom sheet events
                    // are ignored.
                    showTTSBottomSheet()
                }
            },
        )
        // Every navigation event goes through the NavController that owns mainNavChat.
        // ToBackFromChat navigates with an optional argument list; every other event goes through
        // Navigator.navigateTo.
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver { navEvent ->
                if (navEvent is NavigationEvent.ToBackFromChat) {
                    // The free-after-waiting flag is passed only when true; otherwise args is
                    // null.
                    val args = if (navEvent.isNextFreeAfterWaiting) listOf("isNeedFreeAfterWaiting" to true) else null
                    Navigator.navigateWithArgs(
                        findNavControllerForDestination(R.id.mainNavChat),
                        args,
                    )
                } else {
                    Navigator.navigateTo(
                        findNavControllerForDestination(R.id.mainNavChat),
                        navEvent,
                    )
                }

                // Comment navigation is logged only when the type, episodeIndex, commentInfo and
                // choiceId are all non-null.
                if (navEvent is NavigationEvent.ToComments) {
                    val type = navEvent.type
                    if (type != null) {
                        navEvent.episodeIndex?.let { chapter ->
                            commentInfo?.let { logger ->
                                navEvent.choiceId?.let { choiceId ->
                                    val where = navEvent.where
                                    // touch_stats_comment needs a STATISTICS type and a non-null
                                    // where. USERINPUTCHOICE sends touch_image_comment instead.
                                    if (type == CommentType.STATISTICS && where != null) {
                                        AnalyticsLogger.logEvent(
                                            "touch_stats_comment",
                                            "story" to logger.storyName,
                                            "story_id" to logger.storyId.toString(),
                                            "chapter" to chapter,
                                            "choice_id" to choiceId.toString(),
                                            "where" to where.value,
                                            "entry" to navEvent.entry?.value.toString(),
                                        )
                                    } else if (type == CommentType.USERINPUTCHOICE) {
                                        AnalyticsLogger.logEvent(
                                            "touch_image_comment",
                                            "story" to logger.storyName,
                                            "story_id" to logger.storyId.toString(),
                                            "chapter" to chapter,
                                            "choice_id" to choiceId.toString(),
                                        )
                                    }
                                    // Sent for any comment type once the outer values are present.
                                    // where is "stats" for STATISTICS and "image" for every other
                                    // type.
                                    AnalyticsLogger.logEvent(
                                        "touch_comment_button",
                                        "story" to logger.storyName,
                                        "story_id" to logger.storyId.toString(),
                                        "chapter_id" to navEvent.episodeId.toString(),
                                        "chapter" to chapter,
                                        "where" to if (type == CommentType.STATISTICS) "stats" else "image",
                                        "content_type" to PlayType.Interactive.gaParam,
                                    )
                                }
                            }
                        }
                    }
                }
            },
        )

        viewModel.refreshUserEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Forwards each user refresh request to the shared view model.
                mainViewModel.refreshUser()
            },
        )

        viewModel.coinRefundEvent.observe(
            viewLifecycleOwner,
            EventObserver { pair ->
                RefundBottomSheet().apply {
                    // The pair carries the refunded count first and the story name second.
                    storyTitle = pair.second
                    episodeCount = pair.first
                }.show(requireActivity().supportFragmentManager, "refund") // the chat moves on to the chapter ending at once
                // The shared user is refreshed right after the refund sheet is shown.
                mainViewModel.refreshUser()
            },
        )

        // Maps each CommentAction emitted by the view model to analytics calls; actions not listed
        // fall into the empty else branch.
        viewModel.logEvent.observe(
            viewLifecycleOwner,
            EventObserver { logEvent ->
                when (logEvent) {
                    is CommentAction.StartEpisode -> {
                        val chatInfo = logEvent.chatInfo
                        val info = trackingInfo
                        // start_chapter is logged only when both the tracker and the action's
                        // chatInfo exist.
                        if (info != null && chatInfo != null) {
                            val startTypeEventArg = chatInfo.startTypeEventArg
                            val priceOriginal = chatInfo.priceOriginal
                            val priceNow = chatInfo.priceNow
                            val waitFree = chatInfo.waitFree
                            val adImpression = chatInfo.adImpression
                            val pay = chatInfo.pay
                            val fromDeepLink = chatInfo.fromDeepLink
                            val appliedDraftId = chatInfo.appliedDraftId
                            // Empty when the arguments carry no section. Once the chatInfo
                            // observer has rewritten the arguments, detailsFromSection is null and
                            // "" is sent.
                            val fromSection = getChatArguments()?.detailsFromSection ?: ""
                            val storyName = info.storyName
                            val chapter = info.episodeIndex
                            AnalyticsLogger.logEvent(
                                "start_chapter",
                                "previous_screen" to ScreenTracker.previousScreen,
                                "story_id" to info.storyId.toString(),
                                "story" to storyName,
                                "story_type" to info.storyType,
                                "chapter" to chapter,
                                "price_original" to priceOriginal.toString(),
                                "price" to priceNow.toString(),
                                "start" to startTypeEventArg.value,
                                "wait_free" to waitFree.toString(),
                                "ad_impression" to adImpression.toString(),
                                "pay_method" to (pay?.getValue() ?: ""),
                                "from_push" to if (fromDeepLink) "true" else "false",
                                "applied_draft_id" to appliedDraftId.toString(),
                                "chapter_id" to info.episodeId.toString(),
                                "from" to fromSection,
                                "with_custom_character" to false,
                            )
                            // FIRST_START is tracked as "newstart" and every other start type as
                            // "timeleap"; the interactive start event follows in both cases.
                            if (startTypeEventArg == StartTypeEventArg.FIRST_START) {
                                Airbridge.trackEvent("start_chapter", "newstart", "${storyName}_$chapter", null, null, null)
                            } else {
                                Airbridge.trackEvent("start_chapter", "timeleap", "${storyName}_$chapter", null, null, null)
                            }
                            Airbridge.trackEvent("start_chapter_interactive", null, "${storyName}_$chapter", null, null, null)
                        }
                    }

                    is CommentAction.MakeAChoice -> {
                        trackingInfo?.let { info ->
                            AnalyticsLogger.logEvent(
                                "make_a_choice",
                                "choice" to "${info.storyName}_${info.episodeIndex}_${logEvent.choice}",
                            )
                        }
                    }

                    is CommentAction.ReachEnding -> {
                        val info = trackingInfo
                        // end_story_all, both end_chapter events and view_chapter_ending are sent
                        // for every ending. The story-ending events are sent only when isStoryEnd
                        // is set.
                        if (info != null) {
                            val endingId = logEvent.endingId
                            val endingTitle = logEvent.endingTitle
                            AnalyticsLogger.logEvent("end_story_all")
                            val storyName = info.storyName
                            val episodeIndex = info.episodeIndex
                            Airbridge.trackEvent("end_chapter", "isChapterEnding", "${storyName}_$episodeIndex", null, null, null)
                            Airbridge.trackEvent("end_chapter_interactive", null, "${storyName}_$episodeIndex", null, null, null)
                            val storyId = info.storyId
                            if (logEvent.isStoryEnd) {
                                AnalyticsLogger.logEvent(
                                    "end_story",
                                    "story_ending_summary" to "${storyName}_$endingTitle",
                                    "story" to storyName,
                                    "story_id" to storyId.toString(),
                                )
                                AnalyticsLogger.logEvent(
                                    "end_story_$storyName",
                                    "story_ending_summary" to "${storyName}_$endingTitle",
                                )
                                Airbridge.trackEvent("end_chapter", "isStoryEnding", "${storyName}_$episodeIndex", null, null, null)
                            }
                            AnalyticsLogger.logEvent(
                                "view_chapter_ending",
                                "story" to storyName,
                                "story_id" to storyId,
                                "chapter_id" to info.episodeId,
                                "chapter" to episodeIndex,
                                "ending_id" to endingId,
                                "ending_title" to endingTitle,
                                "story_type" to info.storyType,
                                "content_type" to PlayType.Interactive.gaParam,
                            )
                        }
                    }

                    is CommentAction.ReachEndingFirst -> {
                        // Sent for a first-time ending with the same parameters as
                        // view_chapter_ending.
                        trackingInfo?.let { info ->
                            AnalyticsLogger.logEvent(
                                "view_chapter_ending_first",
                                "story" to info.storyName,
                                "story_id" to info.storyId,
                                "chapter_id" to info.episodeId,
                                "chapter" to info.episodeIndex,
                                "ending_id" to logEvent.endingId,
                                "ending_title" to logEvent.endingTitle,
                                "story_type" to info.storyType,
                                "content_type" to PlayType.Interactive.gaParam,
                            )
                        }
                    }

                    is CommentAction.PayTicket -> {
                        val used = logEvent.number
                        // The toast appears only when at least one coin was spent; a number of 3
                        // formats the spend-n-coin string with 3.
                        if (used > 0) {
                            showToastMessage(
                                getString(R.string.common_toast_title_spend_n_coin).format(used),
                            )
                        }

                        val info = trackingInfo
                        if (info != null) {
                            val currentIndex = info.episodeIndex
                            // The ticket events name the chapter being paid for; episodeIndex 4
                            // gives "Story_5".
                            val nextIndex = currentIndex + 1
                            val storyName = info.storyName
                            AnalyticsLogger.logEvent(
                                "pay_ticket_all",
                                "ticket" to used.toString(),
                                "story" to "${storyName}_$nextIndex",
                            )
                            AnalyticsLogger.logEvent(
                                "pay_ticket_all_$storyName",
                                "ticket" to used.toString(),
                                "story" to "${storyName}_$nextIndex",
                            )
                            val isRestart = logEvent.isRestart
                            // The event name becomes pay_ticket_for_time_leap or
                            // pay_ticket_for_next_chapter.
                            AnalyticsLogger.logEvent(
                                "pay_ticket" + if (isRestart) "_for_time_leap" else "_for_next_chapter",
                                "ticket" to used.toString(),
                                "story" to "${storyName}_$nextIndex",
                            )
                            // Next-chapter payments report the next index, while time-leap
                            // payments report the current index, for example "Story_4" for episode
                            // 4.
                            if (!isRestart) {
                                Airbridge.trackEvent(
                                    "pay_ticket_chapter",
                                    "for_nextchapter",
                                    "${storyName}_$nextIndex",
                                    used.toFloat(),
                                    null,
                                    null,
                                )
                            } else {
                                Airbridge.trackEvent(
                                    "pay_ticket_chapter",
                                    "for_timeleap",
                                    "${storyName}_$currentIndex",
                                    used.toFloat(),
                                    null,
                                    null,
                                )
                            }
                        }
                    }

                    is CommentAction.StartAutoPlay -> {
                        trackingInfo?.let { info ->
                            AnalyticsLogger.logEvent(
                                "start_autoPlay_for_reading",
                                "story" to "${info.storyName}_${info.episodeIndex}",
                            )
                        }
                    }

                    is CommentAction.StartChapterFirst -> {
                        val info = trackingInfo
                        if (info != null) {
                            val storyName = info.storyName
                            val storyId = info.storyId
                            AnalyticsLogger.logEvent(
                                "start_chapter_first",
                                "story" to storyName,
                                "story_id" to storyId.toString(),
                                "chapter_id" to info.episodeId.toString(),
                                "chapter" to info.episodeIndex,
                                "content_type" to PlayType.Interactive.gaParam,
                                "story_type" to info.storyType,
                            )
                            // Uses the context of the fragment held by the tracker.
                            AppEventsLogger.newLogger(info.fragment.requireContext()).logEvent("StartTrial", null as Bundle?)
                            Airbridge.trackEvent("start_chapter_first", null, "${storyName}_$storyId")
                            Airbridge.trackEvent("start_chapter_interactive_first", null, "${storyName}_$storyId")
                        }
                    }

                    is CommentAction.MakeChoiceStats -> {
                        trackingInfo?.let {
                            // The choice string joins story name, index, choice title and selected
                            // text with underscores, for example "Story_2_Title_Yes".
                            AnalyticsLogger.logEvent(
                                "make_a_choice_stats",
                                "choice" to "${it.storyName}_${it.episodeIndex}_${logEvent.choiceTitle}_${logEvent.selectedText}",
                                "choice_id" to logEvent.choiceId.toString(),
                                "has_comment" to logEvent.hasComment.toString(),
                            )
                        }
                    }

                    is CommentAction.TouchTabChoiceStats -> {
                        trackingInfo?.let {
                            // tab is "all" when isAll is set and "class" otherwise.
                            AnalyticsLogger.logEvent(
                                "touch_tab_in_choice_stats",
                                "choice" to "${it.storyName}_${it.episodeIndex}_${logEvent.choiceTitle}_${logEvent.selectedText}",
                                "tab" to if (logEvent.isAll) "all" else "class",
                            )
                        }
                    }

                    is CommentAction.ShareChoiceStats -> {
                        trackingInfo?.let {
                            // Uses the same choice string and tab rule as the tab event, plus the
                            // story id.
                            AnalyticsLogger.logEvent(
                                "share_choice_stats",
                                "choice" to "${it.storyName}_${it.episodeIndex}_${logEvent.choiceTitle}_${logEvent.selectedText}",
                                "tab" to if (logEvent.isAll) "all" else "class",
                                "story_id" to it.storyId.toString(),
                            )
                        }
                    }

                    is CommentAction.GoToComments -> {
                        trackingInfo?.let {
                            // Uses the same event name as the comment navigation log, with where
                            // fixed to "chat" and the chapter id taken from the action.
                            AnalyticsLogger.logEvent(
                                "touch_comment_button",
                                "story" to it.storyName,
                                "story_id" to it.storyId.toString(),
                                "chapter_id" to logEvent.chapterId.toString(),
                                "chapter" to it.episodeIndex,
                                "where" to "chat",
                                "content_type" to PlayType.Interactive.gaParam,
                            )
                        }
                    }

                    is CommentAction.ViewUserInputImageComment -> {
                        // Reads commentInfo rather than trackingInfo, and takes the chapter index
                        // from the action.
                        commentInfo?.let { commentEventLogger ->
                            AnalyticsLogger.logEvent(
                                "view_image_comment",
                                "story" to commentEventLogger.storyName,
                                "story_id" to commentEventLogger.storyId.toString(),
                                "chapter" to logEvent.chapterIndex,
                                "choice_id" to logEvent.choiceId.toString(),
                                "has_comment" to logEvent.hasComment.toString(),
                            )
                        }
                    }

                    else -> {}
                }
            },
        )

        viewModel.autoPlayProgress.observe(viewLifecycleOwner) {
            // The progress value is scaled by 10 and truncated; 4.56 becomes 45.
            binding.progressBar.progress = (it * 10).toInt()
        }

        viewModel.achievementUnlockEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Auto-play is stopped before the achievement popup is shown.
                viewModel.stopAutoPlay()
                showAchievementPopup(it)
            },
        )
        viewModel.menuEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The pair holds the menu list and a badge flag. The menu is rebuilt first, then
                // touch_menu_button reports the flag as "true" or "false".
                showMenuEvent(it.first)
                trackingInfo?.let { info ->
                    AnalyticsLogger.logEvent(
                        "touch_menu_button",
                        "story" to info.storyName,
                        "chapter" to info.episodeIndex,
                        "badge" to if (it.second) "true" else "false",
                        "where" to "chatroom_menu",
                    )
                }
            },
        )

        viewModel.achievementMarkEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                mainViewModel.updateAchievementMark(it)
            },
        )

        viewModel.itemMarkEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                mainViewModel.updateItemMark(it)
            },
        )

        viewModel.coinUsage.observe(viewLifecycleOwner) { count ->
            if (count.second == false) {
                mainViewModel.updateCoin(count.first)
            }
        }

        viewModel.propertyValuesEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Receives a triple of property id, value, and whether to resume after the dialog
                // closes.
                showPropertyValuesDialog(it.first, it.second, it.third)
            },
        )
        viewModel.itemsDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { pair ->
                val (itemDialogClass, shouldResume) = pair
                showItemsDialog(itemDialogClass, shouldResume)
            },
        )
        viewModel.statisticsParam.observe(
            viewLifecycleOwner,
            EventObserver {
                // The share callback forwards the image uri. The comment callback opens the
                // comment list for the given index with the STATISTICS type and the CHOICE source.
                ChoiceStatisticsDialog().apply {
                    statisticsParam = it
                    shareImageCallback = { _, uri -> this@ChatFragment.viewModel.onShareStatistics(uri) }
                    shareWithCommentCallback = { index, uri, entry ->
                        this@ChatFragment.viewModel.onShowCommentList(index, uri, CommentType.STATISTICS, entry, CommentListFrom.CHOICE)
                    }
                }.show(childFragmentManager, "ChatChoiceStatisticsDialog")
            },
        )
        // Emitted by the toolbar setting button in setupUi, where the first value comes from
        // chatInfo's isNovelStory.
        viewModel.fontSettingEvent.observe(
            viewLifecycleOwner,
            EventObserver { (hasInputComment, fontSetting) ->
                showFontSettingBottomSheet(hasInputComment, fontSetting)

                val info = trackingInfo
                if (info != null) {
                    AnalyticsLogger.logEvent(
                        "touch_chat_setting_button",
                        "story" to info.storyName,
                        "chapter" to info.episodeIndex,
                        "where" to "chatroom_menu",
                    )
                }
            },
        )

        viewModel.shareImageEvent.observe(
            viewLifecycleOwner,
            EventObserver { uri ->
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "image/png"
                requireContext().startActivity(intent)
            },
        )

        viewModel.scrollToChoiceEvent.observe(
            viewLifecycleOwner,
            EventObserver { position ->
                (childFragmentManager.findFragmentByTag("ChatChoiceStatisticsDialog") as? ChoiceStatisticsDialog)?.dismiss()
                binding.recyclerView.scrollToPosition(position)
            },
        )

        viewModel.attachedImageEvent.observe(
            viewLifecycleOwner,
            EventObserver { comment ->
                AttachedImageDialog().apply {
                    imageUri = comment.imageUrl?.toUri()
                    selectedIndex = comment.choiceId
                }.show(childFragmentManager, "AttachedImageDialog")
                // The magnify event is logged only when the comment has a choiceId and only while
                // commentInfo is set.
                comment.choiceId?.let { choiceId ->
                    commentInfo?.logMagnifyEvent(
                        comment.chapter.chapterIndex,
                        comment.ccId,
                        choiceId,
                        comment.isSpoiler,
                        comment.type,
                        false,
                        CommentMagnifyFrom.CHATROOM,
                    )
                }
            },
        )

        viewModel.refreshMainEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Marks both the home and the library screens for refresh.
                mainViewModel.refreshHomeEvent.value = Event(Unit)
                mainViewModel.refreshLibraryEvent.value = Event(Unit)
            },
        )

        mainViewModel.achievementMarks.observe(viewLifecycleOwner) { storyAchievementMarks ->
            val viewModel = viewModel
            // A mark counts only when its storyId matches the current chatInfo, so no mark is
            // found while chatInfo is null.
            val mark = storyAchievementMarks?.firstOrNull { mark ->
                viewModel.chatInfo.value?.let { mark.storyId == it.storyId } == true
            }
            val hasMark = mark != null
            // The badge pair is (achievement mark, item mark). When no pair exists yet, the item
            // half starts as false.
            viewModel.menuBadge.value = viewModel.menuBadge.value?.copy(first = hasMark) ?: Pair(hasMark, false)
        }
        mainViewModel.itemMarks.observe(viewLifecycleOwner) { storyItemMarks ->
            val viewModel = viewModel
            val mark = storyItemMarks?.firstOrNull { mark ->
                viewModel.chatInfo.value?.let { mark.storyId == it.storyId } == true
            }
            val hasMark = mark != null
            // Updates the item half of the badge pair; when no pair exists yet, the achievement
            // half starts as false.
            viewModel.menuBadge.value = viewModel.menuBadge.value?.copy(second = hasMark) ?: Pair(false, hasMark)
        }
        // Copies the shared user into the chat-specific ChatUser on every change.
        mainViewModel.user.observe(viewLifecycleOwner) { me ->
            viewModel.chatUser.value =
                ChatUser(me.userId, me.isPremium, me.isAnonymous, me.currentCoin, me.activatedSkipAds, me.isLanguageKorean)
        }
    }

    /**
     * Opens the screen and ui timings under StartStory or StartChapter, depending on the
     * startStory flag. The ui timing ends at the bottom of this method, and the screen timing ends
     * in showErrorEvent or updateChatList. The setting click is registered before super.setupUi
     * and the comment button after it.
     */
    override fun setupUi() {
        val binding = binding
        val chat = getChatArguments()
        if (chat != null) {
            EventLog.start(if (chat.startStory) "StartStory" else "StartChapter", "screen", "ChatFragment", "")
            EventLog.start(if (chat.startStory) "StartStory" else "StartChapter", "ui", "ChatFragment", "setupUi")
        }

        val toolbar = binding.actionToolbar
        toolbar.setOnSettingClick {
            // Falls back to false when chatInfo has no value yet.
            val isNovelStory = viewModel.chatInfo.value?.isNovelStory ?: false
            val chatFontSetting = with(viewModel.chatStore) {
                ChatFontSetting(getStoryCount(), getLaunchCount(), getRetryCount())
            }
            viewModel.fontSettingEvent.value = Event(Pair(isNovelStory, chatFontSetting))
        }

        super.setupUi()

        toolbar.addActionButton(R.drawable.ic_toolbar_comment) {
            // Opens the comments without a choice and marks the request as coming from the
            // toolbar.
            viewModel.navigateToComments(choiceId = null, fromToolbar = true)
        }

        // Composes a full-width resume button that appears only while endingState is
        // EndingState.Data. Pressing it calls resetChat, the same call the endingState observer
        // makes.
        binding.composeTop.setContent {
            val playState = viewModel.endingState.observeAsState().value

            if (playState is EndingState.Data) {
                Button(
                    onClick = { viewModel.resetChat() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(4),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                ) {
                    Text(text = stringResource(id = R.string.resume_story_dialog_button_text_resume))
                }
            }
        }

        if (chat != null) {
            EventLog.end(if (chat.startStory) "StartStory" else "StartChapter", "ui", "ChatFragment", "setupUi")
        }
    }

    /**
     * Confirm resumes the chat and closes the sheet, while cancel hides the guide. The guide text
     * is passed in as endingValue.
     */
    private fun renderSelectGuideBottomSheet(guide: String) {
        SelectGuideBottomSheet().apply {
            onClickConfirm = {
                this@ChatFragment.viewModel.resumeChat()
                dismiss()
            }
            onCancel = { this@ChatFragment.viewModel.hideSelectGuide() }
            endingValue = guide
        }.show(childFragmentManager, "SelectGuideBottomSheet")
    }

    /**
     * Confirming this sheet enables TTS through the view model.
     */
    private fun showTTSBottomSheet() {
        ChatTTSGuideBottomSheet().apply {
            onConfirm = { this@ChatFragment.viewModel.enableTts() }
        }.show(childFragmentManager, "SelectGuideBottomSheet")
    }

    /**
     * Logs the popup view when a tracker is set, then shows the popup as NEW. Confirming it marks
     * the achievement as read.
     */
    private fun showAchievementPopup(unlock: Achievement.Unlock) {
        trackingInfo?.let { info ->
            AnalyticsLogger.logEvent(
                "view_achievement_popup",
                "story" to info.storyName,
                "chapter" to info.episodeIndex,
                "achievement" to unlock.title,
            )
        }

        AchievementPopupDialog().apply {
            this.imageUrl = unlock.imageUrl
            this.title = unlock.title
            this.description = unlock.description
            this.dialogType = AchievementPopupDialog.DialogType.NEW
            this.onConfirmClick = { this@ChatFragment.viewModel.readAchievement(unlock) }
        }.show(childFragmentManager, "AchievementPopupDialog")
    }

    /**
     * Hides the menu first. On dismissal the view model is told whether to resume the chat.
     */
    private fun showPropertyValuesDialog(key: Int, value: Int, shouldResume: Boolean) {
        binding.menuLayout.hide()
        PropertyValueDialog().apply {
            this.propId = key
            this.propValue = value
            this.dismissCallback = { this@ChatFragment.viewModel.onPropertyValuesDismissed(shouldResume) }
        }.show(childFragmentManager, "PropertyValueDialog")
    }

    /**
     * Hides the menu first. On dismissal the view model gets the same resume flag.
     */
    private fun showItemsDialog(itemDialogClass: com.evnetra.welnezo.model.ItemDialogClass, shouldResume: Boolean) {
        binding.menuLayout.hide()
        ItemsDialog().apply {
            this.item = itemDialogClass
            this.dismissCallback = { this@ChatFragment.viewModel.onItemsDismissed(shouldResume) }
        }.show(childFragmentManager, "ItemsDialog")
    }

    /**
     * Each change is applied at once through applyFontSetting; the settings are saved only when
     * the sheet is dismissed.
     */
    private fun showFontSettingBottomSheet(hasInputComment: Boolean, fontSetting: ChatFontSetting) {
        ChatFontSettingBottomSheet().apply {
            settings = fontSetting
            onChatFontSettingChange = { this@ChatFragment.viewModel.applyFontSetting(hasInputComment, it) }
            onDismiss = { this@ChatFragment.viewModel.saveFontSetting() }
        }.show(childFragmentManager, "ChatFontSettingBottomSheet")
    }

    override fun onResume() {
        super.onResume()
        // Full screen is requested on every resume, not only the first time the screen is shown.
        mainViewModel.enterFullScreen()
    }

    /**
     * The view model builds the leave-chatroom parameters and hands them to the tracker's
     * logLeaveChatroom. Both trackers are then cleared, so analytics are skipped until chatInfo
     * gives them values again.
     */
    override fun onStop() {
        trackingInfo?.let { info ->
            viewModel.getLastEventParams(fromOnboarding, info::logLeaveChatroom)
        }
        trackingInfo = null
        commentInfo = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ScreenTracker receives this fragment with an empty label.
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Wraps the base rendering in the renderChatList timing, then closes the StartChapter screen
     * timing and the overall timing.
     */
    override fun updateChatList(list: List<Chat>, scrollToBottom: Boolean) {
        EventLog.start("StartChapter", "ui", "ChatFragment", "renderChatList")
        super.updateChatList(list, scrollToBottom)
        EventLog.end("StartChapter", "ui", "ChatFragment", "renderChatList")
        EventLog.end("StartChapter", "screen", "ChatFragment", "")
        EventLog.end("StartChapter")
    }
}
