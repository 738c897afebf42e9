/*
 * Shows choice statistics as a Compose dialog and turns the view model's one-shot events into
 * Android side effects. initView asks the view model to load results for statisticsParam.
 * initViewModel subscribes to dismiss, share, analytics, error, toast, permission and image-save
 * events. The host should set statisticsParam and the two callbacks before the dialog is shown:
 * with no param nothing loads and no analytics are logged, and with no callbacks saved images go
 * nowhere.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import solrizo.CommentAction
import analytics.AnalyticsLogger
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ChoiceStatisticsParam
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.utils.ImageProcessor
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import event.EventObserver

class ChoiceStatisticsDialog : ChoiceStatisticsHiltDialog<ChoiceStatisticsViewModel>() {

    override val viewModel by viewModels<ChoiceStatisticsViewModel>()

    /**
     * The lambda shows the storage-granted toast; PermissionManager decides when it runs.
     */
    private val permissionManager = PermissionManager(this, {
        showToastMessage(getString(R.string.common_toast_title_granted_storage_permission))
    })

    /**
     * initView and the analytics observer both read this; while it is null, loading is skipped and
     * choice-stats events are dropped.
     */
    var statisticsParam : ChoiceStatisticsParam? = null

    /**
     * Receives the tab position, the cached image URI and the comment entry from the
     * save-with-comment event.
     */
    var shareWithCommentCallback : ((Int, Uri, CommentEntry) -> Unit)? = null
    /**
     * Receives the tab position and the cached image URI; if unset, the saved image is not passed
     * on.
     */
    var shareImageCallback : ((Int , Uri) -> Unit)? = null


    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                choiceStatisticsDialogThemedPreview()
            }
        }
    }

    override fun initViewModel() {
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
        viewModel.shareImageEvent.observe(viewLifecycleOwner, EventObserver {
            // The image goes in EXTRA_STREAM, and the read-URI flag lets the receiving app open
            // that URI.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, it)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/png"
            }
            requireContext().startActivity(shareIntent)
        })
        viewModel.choiceStatsEvent.observe(viewLifecycleOwner, EventObserver {
            // Every log entry needs story and chapter fields, so events that arrive without a
            // param are ignored.
            val param = statisticsParam ?: return@EventObserver
            when (it) {
                is CommentAction.MakeChoiceStats -> {
                    // The choice key joins four values with underscores, e.g. storyName "Moon",
                    // chapterIndex 3, choiceTitle "Door" and selectedText "Left" give
                    // "Moon_3_Door_Left".
                    AnalyticsLogger.logEvent(
                        "replay_choice_stats",
                        "choice" to "${param.storyName}_${param.chapterIndex}_${it.choiceTitle}_${it.selectedText}",
                        "choice_id" to "${param.choiceId}",
                        "has_comment" to "${it.hasComment}",
                    )
                }
                is CommentAction.TouchTabChoiceStats -> {
                    AnalyticsLogger.logEvent(
                        "touch_tab_in_replay_choice_stats",
                        "choice" to "${param.storyName}_${param.chapterIndex}_${it.choiceTitle}_${it.selectedText}",
                        "tab" to if(it.isAll) "all" else "class",
                    )
                }
                is CommentAction.ShareChoiceStats -> {
                    AnalyticsLogger.logEvent(
                        "share_replay_choice_stats",
                        "choice" to "${param.storyName}_${param.chapterIndex}_${it.choiceTitle}_${it.selectedText}",
                        "tab" to if(it.isAll) "all" else "class",
                        "story_id" to "${param.storyId}",
                    )
                }
                // Other actions are not logged here
                else -> {}
            }
        })
        viewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
            // A new dialog is built for each network error, so repeated errors can stack several
            // dialogs.
            val dialog = TextDialog()
            val title = requireContext().getString(R.string.chat_popup_title_network_error)
            val content = requireContext().getString(R.string.chat_popup_label_chatgtp_error)
            dialog.dialogData = TextDialog.Data(
                title = title,
                content = content,
                buttonTextRes = R.string.common_popup_button_retry,
                warning = true
            )
            // Retry loads the choice statistics again
            dialog.onConfirmClick = {
                initView()
            }
            dialog.show(childFragmentManager, "InputDialog")
        })
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver {
            showToastMessage(it.resolve(requireContext()))
        })
        viewModel.requestStoragePermissionEvent.observe(viewLifecycleOwner, EventObserver {
            permissionManager.requestStoragePermissions()
        })
        // The generic error toast is shown before the dialog closes.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            showToastResource(R.string.common_toast_title_error)
            dismiss()
        })
        // If saveBitmapToCache returns null, the callback is not called at all.
        viewModel.saveImageEvent.observe(viewLifecycleOwner, EventObserver { (tabPosition, bitmap) ->
            ImageProcessor.saveBitmapToCache(requireContext(), bitmap)?.also { uri ->
                shareImageCallback?.invoke(tabPosition, uri)
            }
        })
        // Same path as above, but the new comment entry is passed along with the URI.
        viewModel.saveShareWithCommentEvent.observe(viewLifecycleOwner, EventObserver { (tabPosition, bitmap, newEntry) ->
            ImageProcessor.saveBitmapToCache(requireContext(), bitmap)?.also { uri ->
                shareWithCommentCallback?.invoke(tabPosition, uri, newEntry)
            }
        })
    }

    override fun initView() {
        // Loads only when a param is present; the four ids pass to the view model unchanged.
        statisticsParam?.also { param ->
            viewModel.getChoiceResult(
                param.storyId,
                param.chapterId,
                param.chapterIndex,
                param.choiceId,
            )
        }
    }
}
