/*
 * Shows a player report as a full-screen dialog: a header with a close button, a WebView that
 * loads the report page, and a row of share buttons. The fragment loads the report through its
 * PlayerReportViewModel in initView, then observes that model's report, share and close streams in
 * initViewModel. The Compose layout writes into the model: share taps post a report-and-type pair,
 * and the close icon posts a dialog event. The observers turn these into analytics events, a share
 * through the activity-wide MainViewModel, or dismissing the dialog.
 */
package com.evnetra.welnezo.ui.playerreport

import android.os.Bundle
import android.view.View
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.ScreenTracker
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.utils.PermissionManager
import event.EventObserver
import analytics.AnalyticsLogger
import ui.base.BaseViewModel
import app.request2.UserEndingQuery
import java.util.Locale
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import event.Event2
import com.evnetra.app.core.views.common.DefaultShareGroupSmall
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import theme.themed
import com.evnetra.welnezo.R

class PlayerReportDialog : HiltPlayerReportDialog<BaseViewModel>() {
    data class ReportParams(val userId: Int, val endingId: Int, val userHasEndingId: Int)

    /**
     * Declared as the base type the parent class expects but created as PlayerReportViewModel;
     * reportViewModel below casts it back to reach the report-specific members.
     */
    override val viewModel: BaseViewModel by viewModels<PlayerReportViewModel>()

    private val reportViewModel
        get() = viewModel as PlayerReportViewModel

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Built with the fragment at construction and handed both to the Compose layout and, through
     * it, to the JavaScript bridge inside the WebView.
     */
    private val permissionManager = PermissionManager(this)

    /**
     * Runs when the close event arrives, just before dismiss; by default it does nothing.
     */
    var onClose: () -> Unit = {}

    var reportParams: ReportParams? = null

    override fun initView() {
        // A null reportParams passes null to load. Only userId and userHasEndingId reach the
        // query; endingId is not used here.
        reportViewModel.load(reportParams?.let { UserEndingQuery.Param(it.userId, it.userHasEndingId) })
    }

    override fun initViewModel() {
        reportViewModel.run {
            report.observe(viewLifecycleOwner) {
                AnalyticsLogger.logEvent("view_player_report",
                    "story_id" to it.storyId.toString(),
                    "story" to it.storyName,
                    "ending_id" to it.endingId.toString(),
                    "report_id" to it.reportId.toString()
                )
            }

            shareResult.observe(viewLifecycleOwner, EventObserver { (report, type) ->
                // Share buttons in order: Facebook, link, Twitter
                val shareType = when (type.ordinal) {
                    0 -> ShareType.FACEBOOK
                    1 -> ShareType.LINK
                    2 -> ShareType.TWITTER
                    else -> throw NoWhenBranchMatchedException()
                }
                mainViewModel.share(shareType, report.url)
                AnalyticsLogger.logEvent(
                    "share_player_report_button",
                    "story_id" to report.storyId.toString(),
                    "story" to report.storyName,
                    "ending_id" to report.endingId.toString(),
                    "report_id" to report.reportId.toString(),
                    "button" to shareType.name.lowercase(Locale.getDefault())
                )
            })

            // Logs the close, runs the caller's onClose, then dismisses, in that order.
            dialogEvent.observe(viewLifecycleOwner, EventObserver {
                AnalyticsLogger.logEvent("touch_subscription_popup_close")
                onClose()
                dismiss()
            })
        }
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Keeps the composition, and with it the WebView, until the fragment's view tree
            // lifecycle is destroyed, rather than tying disposal to the view detaching from the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    LayoutPlayerReport(permissionManager = permissionManager)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}

/**
 * Without an explicit viewModel argument, viewModel() resolves one from the current owner. The
 * close and share events posted here reach the dialog's observers only if that is the same
 * instance the fragment holds.
 */
@Composable
fun LayoutPlayerReport(
    viewModel: PlayerReportViewModel = viewModel(),
    permissionManager: PermissionManager? = null
) {
    val report by viewModel.report.observeAsState()
    Column(
        Modifier
            .background(DetailDefaults.base)
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_logotype_bl),
                contentDescription = null,
                modifier = Modifier
                    .height(26.dp)
                    .align(Alignment.Center)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // Closing posts an event instead of dismissing here, which leaves the
                        // logging, onClose and dismiss to whoever observes the event.
                        viewModel.mutableDialogEvent.value = Event2(Unit)
                    }
            )
        }
        // Until the report arrives with a non-null url, only the header bar is drawn; the web page
        // and the share area then appear together.
        report?.url?.let { url ->
            AndroidView(factory = { CTX ->
                WebView(CTX).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = WebViewClient()
                    // Scripts on the page reach the PlayerReportWebAppInterface methods through
                    // the global name Android, which needs JavaScript to be enabled.
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(
                        PlayerReportWebAppInterface(
                            CTX,
                            this,
                            report!!.storyName,
                            report!!.storyId,
                            permissionManager
                        ), "Android"
                    )
                    // The factory runs only when the view is first created, so a later change of
                    // url does not reload the page. The page is requested with excludeExtra=1
                    // appended.
                    loadUrl("$url?excludeExtra=1")
                }
            }, modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth())
            Column(
                Modifier
                    .background(DetailDefaults.surface)
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 34.dp)) {
                AndroidView(factory = { CTX ->
                    DefaultShareGroupSmall(CTX).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Taps made while the report is still null are ignored. Otherwise the
                        // current report and the tapped type are posted as one pair for the share
                        // observer.
                        setOnClick { type ->
                            viewModel.report.value?.let {
                                viewModel.mutableShareResult.value = Event2(it to type)
                            }
                        }
                    }
                }, modifier = Modifier.fillMaxWidth())

                Spacer(modifier = Modifier.height(12.dp))

                // Falls back to the hashtag event description string when the report has no
                // message.
                Text(
                    text = report?.message ?: stringResource(R.string.chapterending_screen_description_hashtag_event),
                    modifier = Modifier.fillMaxWidth(),
                    color = DetailDefaults.base,
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.description.themed()
                )
            }
        }
    }
}
