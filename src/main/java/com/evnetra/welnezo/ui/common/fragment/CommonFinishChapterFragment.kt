/*
 * Base fragment for the screen shown when a chapter finishes. Subclasses supply the Compose view,
 * the permission manager and a navigation id, while this class turns the view model's event
 * streams into dialogs, toasts, external intents, navigation, rewarded-ad loading and analytics.
 * All observers are registered once, in initView, against the view lifecycle. The rewarded-ad flow
 * spans three places: the chatAd observer sets viewModel.chatAdShown, loadRewardedAd clears it
 * once the purchase is requested, and onStop reports any flow still marked as running.
 */
package com.evnetra.welnezo.ui.common.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.architecture.base.compose.BaseComposeFragment
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.common.CommonAlertDialog
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.ChatAdInfo
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.comment.AttachedImageDialog
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import solrizo.CommentAction
import analytics.AnalyticsLogger
import androidx.compose.ui.platform.ComposeView
import com.evnetra.welnezo.WelneZoApp
import event.EventObserver
import androidx.navigation.fragment.findNavController
import text.ResourceText
import text.TextResource
import timber.log.Timber

abstract class CommonFinishChapterFragment<VM : CommonFinishChapterViewModel> : BaseComposeFragment<VM>() {

    /**
     * Scoped to the host activity, so user, config and push updates made here are seen by every
     * fragment sharing that activity.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    abstract val permissionManager: PermissionManager

    /**
     * Passed to findNavControllerForDestination when handling navigation events, so it must match
     * a destination reachable from this fragment.
     */
    abstract val navigationId: Int

    /**
     * Every analytics branch below runs only while this is non-null; onDestroyView resets it so no
     * events are logged after the view is gone.
     */
    var episodeTab: ChapterEventLogger? = null

    /**
     * Name/value pairs handed to Navigator.navigateWithArgs when backing out on error; the list
     * starts empty and is filled elsewhere.
     */
    val backStackEntries: ArrayList<Pair<String, Any?>> = arrayListOf()

    /**
     * Cleared by loadRewardedAd, so a later ad flow never reuses an earlier ad.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Shows the toast before leaving, so the message is queued while this fragment is still
     * attached.
     */
    fun navigateBackWithError() {
        showToastResource(R.string.common_toast_title_error)
        Navigator.navigateWithArgs(findNavController(), backStackEntries)
    }

    /**
     * Ends the rewarded ad flow and requests the chapter purchase.
     */
    fun loadRewardedAd(storyId: Int, episodeId: Int, willUseCoin: Boolean) {
        // Ad-skip paths and finished ads both end here. Resetting chatAdShown last marks the flow
        // as finished, so a later onStop does not report it as interrupted.
        clearMainActivityState()
        rewardedAd = null
        viewModel.purchaseChapter(storyId, episodeId, willUseCoin)
        viewModel.chatAdShown = false
    }

    abstract fun setupComposeUi(): ComposeView

    override fun createComposeView(): ComposeView = setupComposeUi()

    /**
     * Subclasses that override observeUi must still call this version, or none of the observers
     * below are registered.
     */
    override fun initView() = observeUi()

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again if the view is recreated.
     */
    open fun observeUi() = with(viewModel) {
        loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { succeeded: Boolean ->
            if (succeeded) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })

        // Opens the attached image of a comment; when imageUrl is null the dialog gets a null
        // imageUri.
        comments.observe(viewLifecycleOwner, EventObserver { entity: CommonCommentEntity.CommentEntity ->
            AttachedImageDialog().apply {
                imageUri = entity.imageUrl?.let { url -> Uri.parse(url) }
            }.show(childFragmentManager, "AttachedImageDialog")
        })

        // Despite its name this stream carries a URL, which is opened with ACTION_VIEW; when no
        // app can handle it the exception is caught and nothing is shown.
        toast.observe(viewLifecycleOwner, EventObserver { url: String ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (activityNotFound: ActivityNotFoundException) {
            }
        })

        // Two-step rating prompt. The dismiss path asks for an in-app review; the cancel path asks
        // for written feedback by email instead.
        requestEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            val fragment = this@CommonFinishChapterFragment
            CommonAlertDialog().apply {
                bodyText = fragment.getString(R.string.common_popup_title_like_welnezo)
                positiveText = fragment.getString(R.string.common_screen_title_like)
                // Requests the review flow asynchronously; ReviewCompleteListener gets the
                // fragment, this dialog and the manager to finish the flow once the request
                // completes.
                onDismissListener = { dialog ->
                    if (fragment.episodeTab != null) {
                        AnalyticsLogger.logEvent("touch_rating_modal_good")
                    }

                    val manager = ReviewManagerFactory.create(fragment.requireContext())
                    val flow = manager.requestReviewFlow()
                    flow.addOnCompleteListener(ReviewCompleteListener(fragment, dialog, manager))
                }
                isPrimaryStyle = false
                negativeText = fragment.getString(R.string.common_popup_button_well)
                // The first dialog is dismissed before the second opens, so the two are never on
                // screen together.
                onCancelListener = { dialog ->
                    if (fragment.episodeTab != null) {
                        AnalyticsLogger.logEvent("touch_rating_modal_bad")
                    }

                    dialog?.dismiss()
                    CommonAlertDialog().apply {
                        bodyText = fragment.getString(R.string.common_popup_description_say_improving_points)
                        positiveText = fragment.getString(R.string.common_screen_button_send_opinion)
                        onDismissListener = {
                            fragment.mainViewModel.user.value?.userId?.let { userId ->
                                val intent = Intent(Intent.ACTION_SENDTO)
                                // Fills the support template with device brand and model, OS
                                // release, a fixed app version string and the user id.
                                val helpMessage = ResourceText(
                                        R.string.common_screen_description_customer_center_form,
                                        "${Build.BRAND} ${Build.MODEL}",
                                        Build.VERSION.RELEASE,
                                        "2.9.1.0",
                                        userId.toString()
                                )
                                intent.data = Uri.parse("mailto:?body=${helpMessage.getString(fragment.requireContext())}&to=${fragment.getString(R.string.common_screen_description_help_email)}")
                                try {
                                    fragment.startActivity(intent)
                                } catch (activityNotFound: ActivityNotFoundException) {
                                    // Reached when no app can handle mailto, so the user is told
                                    // to write the email themselves.
                                    fragment.showToastResource(R.string.common_popup_title_typing_email)
                                }
                            }
                        }
                        isPrimaryStyle = true
                        negativeText = fragment.getString(R.string.common_screen_button_later)
                        onCancelListener = { laterDialog ->
                            laterDialog?.dismiss()
                        }
                    }.show(fragment.childFragmentManager, "CommonAlertDialog")
                }
            }.show(fragment.childFragmentManager, "CommonAlertDialog")

            // Logged after show() is called, so it also fires if the dialog is closed at once.
            if (fragment.episodeTab != null) {
                AnalyticsLogger.logEvent("view_rating_modal")
            }
        })

        // chatAdShown is set before any branch, so onStop can tell that an ad flow started; both
        // skip branches clear it again through loadRewardedAd.
        chatAd.observe(viewLifecycleOwner, EventObserver { info: ChatAdInfo ->
            viewModel.chatAdShown = true
            // The test uses != true, so a null context or an application that is not WelneZoApp
            // counts as uninitialized too. In that case the ad is skipped and the purchase goes
            // ahead without it.
            if (info.enableAdmobBlockWithoutInitialization && (context?.applicationContext as? WelneZoApp)?.adsInitialized != true) {
                // Uses the fragment's class name explicitly, because inside with(viewModel) a bare
                // javaClass would name the view model.
                val e = WelneZoException.BlockedLoadRewardedAdException("MobileAds initialize failed in ${this@CommonFinishChapterFragment.javaClass.simpleName}.")
                Timber.e(e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
                loadRewardedAd(info.storyId, info.episodeId, info.willUseCoin)
            } else if (activity == null) {
                Timber.d("Admob Ad load will fail, because Fragment was not attached.")
                loadRewardedAd(info.storyId, info.episodeId, info.willUseCoin)
            } else {
                val adRequest = AdRequest.Builder().build()
                // The listener gets the fragment and the ad info, so it can finish the flow
                // through loadRewardedAd with the same story, episode and coin choice.
                RewardedAd.load(
                        requireActivity(),
                        AdmobType.REWARDED_PLAY_EPISODE_CHAT.adId,
                        adRequest,
                        RewardedAdLoadListener(this@CommonFinishChapterFragment, info)
                )
            }
        })

        // Plain updateUser after login; refreshEvent below calls updateUser(false) instead.
        loginEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            mainViewModel.updateUser()
        })

        pushCategory.observe(viewLifecycleOwner, EventObserver { category: User.Push.Category ->
            mainViewModel.enablePushCategory(category)
        })

        // onGranted is set before the request so that a grant triggers the notification request
        // for this storyId; the trailing lambda refreshes config through mainViewModel.
        notificationStoryId.observe(viewLifecycleOwner, EventObserver { storyId: Int ->
            permissionManager.onGranted = { viewModel.requestNotificationStory(storyId) }
            permissionManager.requestNotificationPermission {
                mainViewModel.refreshConfig()
            }
        })

        refreshEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            mainViewModel.updateUser(false)
        })

        navigation.observe(viewLifecycleOwner, EventObserver { event: NavigationEvent ->
            Navigator.navigateTo(findNavControllerForDestination(navigationId), event)
        })

        storyClick.observe(viewLifecycleOwner, EventObserver { action: CommentAction ->
            when (action) {
                is CommentAction.EndChapter -> {
                    episodeTab?.run {
                        // chapter_id comes from the action, while chapter comes from the logger's
                        // own chapterId.
                        AnalyticsLogger.logEvent(
                                "end_chapter",
                                "story_id" to storyId.toString(),
                                "story" to storyName,
                                "story_id" to storyId.toString(),
                                "chapter_id" to action.chapterId.toString(),
                                "chapter" to chapterId,
                                "ending_id" to action.endingId,
                                "ending_title" to action.endingTitle,
                                "story_type" to action.storyType,
                                "content_type" to playType.gaParam,
                                "with_custom_character" to action.withCustomCharacter
                        )
                    }
                }
                is CommentAction.EndEpisodeFirst -> {
                    episodeTab?.run {
                        AnalyticsLogger.logEvent(
                                "end_chapter_first",
                                "story" to storyName,
                                "story_id" to storyId.toString(),
                                "chapter_id" to action.chapterId.toString(),
                                "chapter" to chapterId,
                                "content_type" to playType.gaParam
                        )

                        // Besides analytics, the first-chapter end is also sent as a Facebook
                        // "Subscribe" event with no parameters and as an Airbridge event labelled
                        // storyName_storyId.
                        AppEventsLogger.newLogger(fragment.requireContext()).logEvent("Subscribe", null)
                        Airbridge.trackEvent(
                                "end_chapter_first",
                                label = "${storyName}_$storyId"
                        )
                        // The second and third play types each get their own first-chapter event
                        when (playType.ordinal) {
                            1 -> {
                                Airbridge.trackEvent(
                                        "end_chapter_interactive_first",
                                        label = "${storyName}_$storyId"
                                )
                            }
                            2 -> {
                                Airbridge.trackEvent(
                                        "end_chapter_novel_first ",
                                        label = "${storyName}_$storyId"
                                )
                            }
                        }
                    }
                }
                is CommentAction.PayTicket -> {
                    // A zero or negative ticket count shows no coin toast; for 3 the format string
                    // receives 3.
                    if (action.number > 0) {
                        val message = getString(R.string.common_toast_title_spend_n_coin).format(action.number)
                        showToastMessage(message)
                    }

                    episodeTab?.run {
                        val storyTitle = this.storyName
                        // Shown chapter number is one-based: with storyName "Tale" and chapterId
                        // 4, the story parameter becomes "Tale_5".
                        val chapterTitle = this.chapterId + 1
                        AnalyticsLogger.logEvent(
                                "pay_ticket_all",
                                "ticket" to action.number.toString(),
                                "story" to "${storyTitle}_$chapterTitle"
                        )
                        // Same payload as pay_ticket_all, under an event name that carries the
                        // story title, so each story gets its own event name.
                        AnalyticsLogger.logEvent(
                                "pay_ticket_all_$storyTitle",
                                "ticket" to action.number.toString(),
                                "story" to "${storyTitle}_$chapterTitle"
                        )
                        // Event name becomes pay_ticket_for_time_leap when restarting and
                        // pay_ticket_for_next_chapter otherwise; here the ticket count goes as a
                        // number, not a string.
                        AnalyticsLogger.logEvent(
                                "pay_ticket".plus(if (action.isRestart) "_for_time_leap" else "_for_next_chapter"),
                                "ticket" to action.number,
                                "story" to storyTitle,
                                "story_id" to storyId.toString(),
                                "chapter_id" to action.chapterId.toString(),
                                "chapter" to this.chapterId
                        )
                        when (action.isRestart) {
                            true -> {
                                // Restarting replays the current chapter, so the label uses the
                                // zero-based chapterId ("Tale_4" for chapterId 4), while the
                                // next-chapter case below uses chapterTitle ("Tale_5").
                                Airbridge.trackEvent(
                                        "pay_ticket_chapter",
                                        "for_timeleap",
                                        "${storyTitle}_${this.chapterId}",
                                        action.number.toFloat(),
                                        null,
                                        null
                                )
                            }
                            false -> {
                                Airbridge.trackEvent(
                                        "pay_ticket_chapter",
                                        "for_nextchapter",
                                        "${storyTitle}_$chapterTitle",
                                        action.number.toFloat(),
                                        null,
                                        null
                                )
                            }
                        }
                    }
                }
                is CommentAction.NextChat -> {
                    // waitText is resolved against the context first; a null waitText passes null
                    // to the logger.
                    episodeTab?.logNextChapterButton(action.waitText?.getString(requireContext()))
                }
                is CommentAction.ViewStoryThumbnail -> {
                    episodeTab?.run {
                        // index and storyId are sent as strings, while order and view_type are
                        // always empty.
                        AnalyticsLogger.logEvent(
                                "view_story_thumbnail",
                                "section" to action.section,
                                "story" to action.story,
                                "index" to "${action.index}",
                                "story_id" to "${action.storyId}",
                                "order" to "",
                                "view_type" to "",
                                "content_type" to playType.gaParam,
                                "origin_story_id" to action.originStoryId
                        )
                    }
                }
                else -> Unit
            }
        })

        // Resolves the text resource with the current context before showing it, so it needs an
        // attached fragment.
        messageEventsExposed.observe(viewLifecycleOwner, EventObserver { text: TextResource ->
            showToastMessage(text.getString(requireContext()))
        })
    }

    /**
     * Final so subclasses cannot skip resetting episodeTab.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        episodeTab = null
    }

    /**
     * Final so the interrupted-ad check always runs after the base onStop.
     */
    final override fun onStop() {
        super.onStop()
        viewModel.apply {
            // The screen stopped while a rewarded ad was still being loaded
            if (chatAdShown) {
                // Inside viewModel.apply, javaClass refers to the view model, so the recorded name
                // is the view model's class, not the fragment's.
                val e = WelneZoException.DeadWhileLoadingRewardedAdException(javaClass.simpleName)
                Timber.e(e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
