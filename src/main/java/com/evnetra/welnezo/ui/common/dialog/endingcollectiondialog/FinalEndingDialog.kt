/*
 * Shows a played final ending in a full-screen dialog. It loads the ending named by endingData,
 * renders it with Compose under a back toolbar, and can add a bar with collection and restart
 * buttons. One coroutine collects the view model's ui state: it clears or refreshes the main
 * activity state, dismisses on close, and creates the analytics sender. Compose callbacks write
 * report and message events into the view model. Observers set up in initViewModel turn those
 * events into a player report dialog or a watermarked image save. endingData and the two button
 * callbacks must be set before the view is built, because they are read only then.
 */
package com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.ScreenTracker
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingCard
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.ui.chat.ending.FinalEndingAnalyticsEventSender
import com.evnetra.welnezo.ui.chat.ending.compose.ChatFinalEnding
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.utils.ImageProcessor
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import app.theme2.DetailDefaults
import event.Event2
import event.EventObserver
import app.welnezo.ending.FinalEndingState
import app.theme.ColorPalette
import dimens.Dimens

/**
 * The view model type goes to the base class, which reads it through the overridden viewModel
 * property.
 */
class FinalEndingDialog : BaseFinalEndingDialog<FinalEndingDialogViewModel>() {

    companion object {
        const val FIXED_ID = 0
    }

    /**
     * Scoped to this dialog, while activityViewModel is the host activity's shared MainViewModel
     * and is used here only for sharing.
     */
    override val viewModel: FinalEndingDialogViewModel by viewModels()
    private val activityViewModel: MainViewModel by activityViewModels()

    /**
     * Caller must assign this before initView runs; if it stays null, no ending is requested and
     * the ui state keeps its initial value.
     */
    var endingData: EndingData? = null
    /**
     * Stays null until the first FinalEndingData arrives, so the null check in the collector can
     * tell the first data emission from later ones.
     */
    private var analyticsSender: FinalEndingAnalyticsEventSender? = null

    /**
     * One manager serves every download tap; its onGranted is replaced on each tap so the grant
     * handler reads the state current at grant time.
     */
    private val permissionManager = PermissionManager(fragment = this)

    /**
     * Each non-null callback adds one bottom button; when both are null the button bar is not
     * composed at all.
     */
    var onShowCollection: (() -> Unit)? = null
    var onRestart: (() -> Unit)? = null

    /**
     * Forwards storyId, endingId and isChallengeStory to the view model, which reports the outcome
     * through uiState.
     */
    override fun initView() {
        endingData?.let {
            viewModel.loadPlayedEnding(
                it.storyId, it.endingId, it.isChallengeStory
            )
        }
    }

    override fun initViewModel() {
        // collectLatest cancels handling of an older state if a newer one arrives first; the
        // coroutine lives in the fragment's lifecycleScope.
        lifecycleScope.launch {
            viewModel.uiState.collectLatest {
                when (it) {
                    is FinalEndingState.FinalEndingClosed -> {
                        // A closed result clears the activity state, shows an error toast and
                        // dismisses the dialog.
                        clearMainActivityState()
                        showToastResource(R.string.common_toast_title_error)
                        dismiss()
                    }
                    is FinalEndingState.FinalEndingData -> {
                        // Story name comes from the first Summary card, or an empty string when
                        // there is none.
                        val storyName = it.finalEndingCards.endingCards
                            .filterIsInstance<EndingCard.Summary>()
                            .firstOrNull()?.storyName ?: ""
                        // Example: the first data emission finds analyticsSender null, so
                        // isFirstData is true and the view event is sent. A later emission, such
                        // as the one caused by clearing hasNewPlayerReport, rebuilds the sender
                        // but does not send the view event again.
                        val isFirstData = analyticsSender == null
                        analyticsSender = FinalEndingAnalyticsEventSender(storyName, it.finalEndingCards.storyId)
                        if (isFirstData) analyticsSender?.sendViewFinalEndingDialog(it.finalEndingCards)

                        // The main activity state is cleared for both closed and data results. Only
                        // the idle state (still loading) triggers a refresh.
                        clearMainActivityState()
                    }
                    is FinalEndingState.FinalEndingIdle -> {
                        // Idle means the load has not finished yet, so the main activity is
                        // refreshed instead of cleared.
                        refreshMainActivity()
                    }
                }
            }
        }

        // The report dialog is hosted by this dialog's childFragmentManager, tagged with its
        // class's simple name.
        viewModel.reportDialogEvent.observe(viewLifecycleOwner, EventObserver { param ->
            PlayerReportDialog().apply {
                reportParams = param
            }.show(childFragmentManager, PlayerReportDialog::class.java.simpleName)
        })

        // The event carries an image URL. The collected saved-image Uri picks the saved-image toast
        // when present and the failed-save toast when null.
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { imageUrl ->
            lifecycleScope.launch {
                lifecycleScope.launch {
                    // requireContext is read when the inner coroutine starts. The collected value
                    // picks the toast, as described above.
                    ImageProcessor.saveWithWaterMark(requireContext(), imageUrl).collect {
                        if (it != null) {
                            this@FinalEndingDialog.showToastResource(R.string.common_toast_description_saved_image)
                        } else {
                            this@FinalEndingDialog.showToastResource(R.string.common_toast_title_failed_save)
                        }
                    }
                }
            }
        })
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scrollState = rememberScrollState()
                // The content collects uiState with collectAsState, so each new state recomposes
                // the ending area. Nothing is shown there until the state is FinalEndingData.
                Scaffold(
                    topBar = {
                        ActionToolbar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            title = stringResource(R.string.storydetail_screen_title_final_ending_story),
                            toolbarNavigation = ActionToolbarNavigation.BACK,
                            isCenterTitle = true,
                            onClickNavigation = { dismiss() },
                            theme = ActionToolbarTheme.BLACK,
                        )
                    },
                ) { innerPadding: PaddingValues ->
                    val uiState = viewModel.uiState.collectAsState()

                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .background(DetailDefaults.backgroundColor),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Report sends analytics every time. It opens the report dialog and clears
                        // hasNewPlayerReport only when userHasEndingId is non-null. Share builds a
                        // URL from endingShareKey and passes it to the activity view model.
                        // Download asks for storage permission. Once it is granted, the first
                        // Summary card's imageUrl is posted as a message event, which the observer
                        // saves with a watermark.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // Scrollable ending content takes the remaining height above the buttons
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .verticalScroll(scrollState),
                            ) {
                                (uiState.value as? FinalEndingState.FinalEndingData)?.let { data ->
                                    ChatFinalEnding(data.finalEndingCards,
                                        onPlayerReport = {
                                            analyticsSender?.sendPlayerReportButtonTouch(
                                                data.finalEndingCards.endingId, data.finalEndingCards.hasNewPlayerReport
                                            )
                                            (viewModel.uiState.value as? FinalEndingState.FinalEndingData)?.also { state1 ->
                                                state1.finalEndingCards.userHasEndingId?.also { uhe ->
                                                    viewModel.mutableReportDialogEvent.setValue(
                                                        Event2(
                                                            PlayerReportDialog.ReportParams(
                                                                state1.finalEndingCards.userId,
                                                                state1.finalEndingCards.endingId,
                                                                uhe
                                                            )
                                                        )
                                                    )
                                                    // Replacing the state with a copy flagged false
                                                    // re-emits FinalEndingData to the collector. That
                                                    // clears the activity state again and rebuilds the
                                                    // analytics sender without a second view event.
                                                    viewModel.mutableUiState.update {
                                                        val copy = state1.finalEndingCards.copy(hasNewPlayerReport = false)
                                                        FinalEndingState.FinalEndingData(copy)
                                                    }
                                                }
                                            }
                                        },
                                        onShare = { socialType, position ->
                                            analyticsSender?.sendShareButtonTouch(
                                                position,
                                                socialType,
                                                data.finalEndingCards,
                                                data.finalEndingCards.storyType
                                            )

                                            val sharedUrl = Share.makeFinalEndingShareUrl(data.finalEndingCards.endingShareKey)
                                            activityViewModel.share(socialType, sharedUrl)
                                        },
                                        onDownload = { position ->
                                            analyticsSender?.sendDownloadButtonTouch(
                                                position,
                                                data.finalEndingCards,
                                                data.finalEndingCards.storyType
                                            )

                                            permissionManager.onGranted = {
                                                (viewModel.uiState.value as? FinalEndingState.FinalEndingData)?.finalEndingCards?.endingCards
                                                    ?.filterIsInstance<EndingCard.Summary>()
                                                    ?.firstOrNull()?.also { imageUrl ->
                                                        viewModel.mutableMessageEvent.setValue(Event2(imageUrl.imageUrl))
                                                    }
                                            }

                                            permissionManager.requestStoragePermissions()
                                        })
                                }
                            }
                            // The bar sits below the weighted scroll column, so it keeps its own
                            // height and the ending content scrolls above it.
                            if (onShowCollection != null || onRestart != null) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .background(DetailDefaults.backgroundColor),
                                ) {
                                    Divider()
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(
                                                start = Dimens.padding,
                                                top = Dimens.padding,
                                                end = Dimens.padding,
                                                bottom = 34.dp
                                            ),
                                    ) {
                                        // Each button's Box has weight 1. One callback gives a
                                        // full-width button, and two callbacks split the row
                                        // equally.
                                        onShowCollection?.let {
                                            Box(
                                                modifier = Modifier.weight(1.0f),
                                            ) {
                                                // Collection button is outlined: the dialog
                                                // background fill with a foreground-colored border
                                                // and text.
                                                CommonButton(
                                                    text = stringResource(R.string.chapterending_screen_button_show_ending_collection),
                                                    backgroundColor = DetailDefaults.backgroundColor,
                                                    textColor = ColorPalette.foregroundColor,
                                                    borderColor = ColorPalette.foregroundColor,
                                                    onClick = { it() },
                                                )
                                            }
                                        }
                                        // The 6-unit gap is added only when both buttons are
                                        // present.
                                        if (onShowCollection != null && onRestart != null) RowMarginSpacer(6)
                                        onRestart?.let {
                                            Box(
                                                modifier = Modifier.weight(1.0f),
                                            ) {
                                                // Restart button is filled with the foreground
                                                // color, so it stands out from the outlined
                                                // collection button.
                                                CommonButton(
                                                    text = stringResource(R.string.finalending_screen_button_restart),
                                                    backgroundColor = ColorPalette.foregroundColor,
                                                    borderColor = ColorPalette.foregroundColor,
                                                    onClick = { it() },
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen tracking runs after the base class has finished its view setup.
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Carries the identifiers that initView passes to loadPlayedEnding.
     */
    data class EndingData(
        val storyId: Int,
        val endingId: Int,
        val isChallengeStory: Boolean,
    )
}
