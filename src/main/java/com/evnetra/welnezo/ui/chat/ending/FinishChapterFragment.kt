/*
 * Shows the ending screen of a chat story chapter as a Compose UI and ties it to a view model
 * shared across the navChatEnding graph. initData reads the ToChatEnding event from the arguments
 * to start loading, and it consumes a one-time comment refresh flag from the back-stack entry's
 * saved state. observeUi then collects the UI state while the view is resumed, creating the
 * loggers from the first Content state. It also turns one-shot view-model events into dialogs,
 * link opening, navigation or an image save to the gallery.
 */
package com.evnetra.welnezo.ui.chat.ending

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker
import app.welnezo.ending.EndingUiState
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.SuggestAdPassForChat
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.adpass.AdPassDialog
import com.evnetra.welnezo.ui.comment.AttachedImageDialog
import com.evnetra.welnezo.ui.common.fragment.ChapterEventLogger
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.refreshMainActivity
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 채팅 스토리의 챕터 종료(엔딩) 화면을 보여주는 Fragment
 */
class FinishChapterFragment : FinishChapterFragmentBase<FinishChapterViewModel>() {

    /**
     * Stays null until the first Content state arrives, then is built once from that state's story
     * name and id and kept, even if later states carry other values.
     */
    var analyticsEventSender: FinalEndingAnalyticsEventSender? = null

    /**
     * Scoped to the navChatEnding graph, so destinations in that graph that request it by the same
     * graph id get the same instance and its loaded state.
     */
    override val viewModel: FinishChapterViewModel by hiltNavGraphViewModels(R.id.navChatEnding)

    override val navigationId: Int = R.id.navChatEnding

    override val permissionManager: PermissionManager = PermissionManager(this)

    /** Back leaves as the toolbar's back does, with the entries this screen recorded for the chat. */
    override fun getOnBackPressed(): (() -> Unit)? = ToolbarBackAction(this)


    /**
     * The scaffold gets both this fragment and the view it is placed in;
     * FinishChapterComposeScaffold(...) yields a function that is called at once inside
     * setContent.
     */
    override fun setupComposeUi(): ComposeView {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            FinishChapterComposeScaffold(fragment = this@FinishChapterFragment, view = composeView)()
        }
        return composeView
    }

    /**
     * 전달받은 이벤트로 엔딩 정보를 불러오고, 요청이 있으면 댓글을 새로 고친다.
     */
    @Suppress("DEPRECATION")
    override fun initData() {
        // The typed getParcelable overload exists only from API 33, so older devices use the
        // deprecated untyped call, which is why this method suppresses deprecation warnings.
        val event = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("event", NavigationEvent.ToChatEnding::class.java)
        } else {
            arguments?.getParcelable<NavigationEvent.ToChatEnding>("event")
        }

        // Without the event there is no story, chapter or ending to load, so the screen leaves
        // with an error instead.
        if (event != null) {
            viewModel.loadFinishedChapterInfo(
                event.storyId,
                event.chapterId,
                event.endingId,
                event.endingRawName,
            )
        } else {
            navigateBackWithError()
        }

        // The flag is cleared to null before it is acted on, so one stored value triggers at most
        // one refresh: true refreshes comments once, false is simply discarded, and a later
        // initData finds nothing.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            get<Boolean>("arg_refresh_ending_comment")?.also { needRefresh ->
                set<Boolean?>("arg_refresh_ending_comment", null)
                if (needRefresh) {
                    viewModel.refreshComments()
                }
            }
        }
    }

    /**
     * ViewModel의 상태와 이벤트를 구독한다.
     */
    override fun observeUi() {
        super.observeUi()

        viewModel.run {

            // repeatOnLifecycle stops collection when the view drops below RESUMED and restarts it
            // on resume, and collectLatest cancels handling of a state once a newer one is
            // emitted.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    uiState.collectLatest {
                        when (it) {
                            is EndingUiState.Hidden -> {
                                refreshMainActivity()
                            }
                            is EndingUiState.Idle -> {
                                clearMainActivityState()
                                Navigator.navigateWithArgs(findNavController(), null)
                            }
                            is EndingUiState.Content -> {
                                // Only the first Content state creates the logger; once episodeTab
                                // is set, later states do not replace it.
                                if (episodeTab == null) {
                                    episodeTab = ChapterEventLogger(
                                        fragment = this@FinishChapterFragment,
                                        storyName = it.storyName,
                                        storyId = it.storyId,
                                        chapterId = it.chapterIndex,
                                        playType = PlayType.Interactive,
                                    )
                                }
                                if (analyticsEventSender == null) {
                                    analyticsEventSender = FinalEndingAnalyticsEventSender(
                                        storyName = it.storyName,
                                        storyId = it.storyId,
                                    )
                                }
                                val nextAction = it.nextAction
                                // A waitTime of 30 records true, while 0 or null records false;
                                // the pair is appended on every such Content emission.
                                if (nextAction is FinishChapterNextActionEntity.NeedPurchaseNextChapter) {
                                    // 다음 챕터를 구매해야 하는 경우, 기다리면 무료인지 여부를 함께 남긴다.
                                    backStackEntries += "isNeedFreeAfterWaiting" to (nextAction.waitTime?.let { wait -> wait > 0 } ?: false)
                                }
                                clearMainActivityState()
                            }
                        }
                    }
                }
            }

            suggestAdPass.observe(viewLifecycleOwner, EventObserver { chat ->
                showAdPassDialog(chat)
            })

            comments.observe(viewLifecycleOwner, EventObserver { comment ->
                AttachedImageDialog().apply {
                    // A comment without an image URL leaves imageUri null, yet the dialog is still
                    // shown.
                    imageUri = comment.imageUrl?.let { url ->
                        Uri.parse(url)
                    }
                }.show(childFragmentManager, "AttachedImageDialog")
            })

            // Although named toast, this event carries a URL, which is opened with ACTION_VIEW in
            // whichever app can handle it.
            toast.observe(viewLifecycleOwner, EventObserver { url ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // 링크를 열 수 있는 앱이 없으면 무시한다.
                }
            })

            // Navigation goes through the controller looked up for the navChatEnding destination
            // rather than this fragment's own findNavController.
            navigation.observe(viewLifecycleOwner, EventObserver { navigationEvent ->
                Navigator.navigateTo(findNavControllerForDestination(R.id.navChatEnding), navigationEvent)
            })

            suggestAdPass.observe(viewLifecycleOwner, EventObserver { chat ->
                showAdPassDialog(chat)
            })

            freePassPurchase.observe(viewLifecycleOwner, EventObserver { purchaseData ->
                FreePassStoryPurchaseDialog().apply {
                    this.dialogData = purchaseData
                    // The dismiss listener receives the same purchase data and this fragment so it
                    // can handle the dialog's result.
                    dismissListener = FreePassResultHandler(purchaseData, this@FinishChapterFragment)
                }.show(childFragmentManager, "FreePassStoryPurchaseDialog")
            })

            playerReport.observe(viewLifecycleOwner, EventObserver { reportData ->
                PlayerReportDialog().apply {
                    this.reportParams = reportData
                    onClose = { }
                }.show(childFragmentManager, "PlayerReportDialog")
            })

            // The save runs in the fragment's lifecycleScope, not the view's, so it keeps running
            // while the fragment exists even if its view is destroyed.
            message.observe(viewLifecycleOwner, EventObserver { imageUrl ->
                lifecycleScope.launch {
                    SaveImageToGalleryJob(this@FinishChapterFragment, imageUrl).run()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Builds the dialog state from the chat: login is the inverse of isAnonymous, so an anonymous
     * chat gives login false, alongside the story name and ad episode count.
     */
    private fun showAdPassDialog(chat: SuggestAdPassForChat) {
        AdPassDialog().apply {
            pendingState = AdPassDialog.Data(
                login = chat.isAnonymous.not(),
                story = chat.storyName,
                adEpisodeCount = chat.adEpisodeCount,
            )
            onCancel = ShowAdPassConfirmAction(this@FinishChapterFragment, chat)
            onLogin = ShowAdPassCancelAction(this@FinishChapterFragment)
        }.show(childFragmentManager, "PremiumAdDialogBinding")
    }
}
