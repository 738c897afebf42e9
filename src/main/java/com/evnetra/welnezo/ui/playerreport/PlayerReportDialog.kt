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
import java.util.Locale

class PlayerReportDialog : HiltPlayerReportDialog() {
    data class Data(val userId: Int, val endingId: Int, val userHasEndingId: Int)

    override val viewModel: BaseViewModel by viewModels<PlayerReportViewModel>()

    /**
     * The cast always succeeds because the viewModels delegate above creates a
     * PlayerReportViewModel.
     */
    private val reportViewModel
        get() = viewModel as PlayerReportViewModel

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val permissionManager = PermissionManager(this)

    var onClose: () -> Unit = {}

    var reportParams: Data? = null

    override fun initView() {
        // reportParams must be assigned before the view is initialised; a null value is passed to
        // load unchanged.
        reportViewModel.load(reportParams)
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

            // Any share type past the third throws, so a new share button needs a new branch here.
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

            // onClose runs before dismiss, so the caller reacts while the dialog is still
            // attached.
            dialogEvent.observe(viewLifecycleOwner, EventObserver {
                AnalyticsLogger.logEvent("touch_subscription_popup_close")
                onClose()
                dismiss()
            })
        }
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the dialog's, so a
            // recreated view gets a fresh composition.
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
