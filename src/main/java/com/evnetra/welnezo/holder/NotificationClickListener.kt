/*
 * Handles view clicks for many screens, with the constructor's integer kind choosing one of
 * fifteen branches. Each branch casts first and second to the types that branch expects. Most
 * branches treat one value as a holder and the other as its bound model, and pass the model's
 * fields to the listener stored in the holder's holderEvent. Other branches work directly on
 * fragments, view bindings, a bottom sheet or the clipboard. Only branches 0 and 3 send analytics
 * events.
 */
package com.evnetra.welnezo.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.HomeStoryBannerPagerHolder
import com.evnetra.welnezo.holder.more.RankingListStoryHolder
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.Notification
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.ui.chat.InstantTestFragment
import com.evnetra.welnezo.ui.chat.InstantTestViewModel
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.comment.common.CommentInputView
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.details.DetailsFragment
import com.evnetra.welnezo.ui.main.profile.detail.ProfileDetailFragment
import com.evnetra.welnezo.ui.morestories.MoreStoriesFragment
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.showToastResource

import app.ui.binding.ChatScreenBinding
import app.ui.binding.DetailScreenBinding

import analytics.AnalyticsLogger
import event.Event2

/**
 * Shared click listener; [kind] selects how the bound pair [first] / [second] is handled.
 */
class NotificationClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    /**
     * The casts are unchecked against kind, so a first or second of the wrong type throws
     * ClassCastException when the click happens, not when the listener is created.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val notification = first as Notification
                val holder = second as NotificationHolder
                try {
                    // For a scheme "a/b/c", lastSegment is "c". A null scheme gives "". A scheme
                    // ending in "/" also gives "", because split keeps the trailing empty piece.
                    val lastSegment = notification.scheme?.split("/")?.lastOrNull() ?: ""
                    // The try block covers both the segment parsing and the logging, so any
                    // exception there is dropped and the click is still forwarded below.
                    AnalyticsLogger.sendNotificationClickEvent(notification.category, lastSegment)
                } catch (e: Exception) {
                    // logging errors are ignored
                }
                // Forwarded even when scheme is null, as "".
                (holder.holderEvent as NotificationHolder.NotificationListener).onTextClick(notification.scheme ?: "")
            }

            1 -> {
                val holder = first as OnBoardingProfileDesHolder
                val profileDes = second as OnBoardingChoice.ProfileDes
                val listener = holder.holderEvent as OnBoardingProfileDesHolder.ChoiceListener
                profileDes.selected
                // Only the popup and choice ids are sent; the listener decides what selection
                // means.
                listener.onChoiceSelected(profileDes.popupId, profileDes.choiceId)
            }

            2 -> {
                val holder = first as OnBoardingTextHolder
                val text = second as OnBoardingChoice.Text
                val listener = holder.holderEvent as OnBoardingTextHolder.ChoiceEventListener
                text.selected
                listener.onChoiceSelected(text.popupId, text.choiceId)
            }

            // The purchase callback runs first and runs unconditionally, so the time-sale
            // analytics below can never block or delay a purchase.
            3 -> {
                val holder = first as ProductPackageHolder
                val productPackage = second as Store.ProductPackage
                val listener = holder.holderEvent as ProductPackageHolder.ProductPackageListener
                listener.onPurchaseClick(productPackage)
                val timeSaleInfo = productPackage.timeSaleInfo
                if (timeSaleInfo != null) {
                    // If there is no time-sale info or no server time, the event is skipped
                    // entirely.
                    val now = TimeUtils.getServerTime()
                    if (now != null) {
                        val serverTime = now.toLong()
                        val productId = productPackage.inappProductId
                        // isFirstVisitTimeSale true is reported as "relative", false as
                        // "absolute".
                        val timeSaleType =
                            if (!timeSaleInfo.isFirstVisitTimeSale) "absolute" else "relative"
                        // willFinishAt and serverTime are in milliseconds, so this is whole
                        // seconds left. If the sale has already ended the value is negative, and
                        // because Kotlin's / and % truncate toward zero, every field below is then
                        // negative too.
                        val remainSeconds = (timeSaleInfo.willFinishAt - serverTime) / 1000
                        // Worked example: 90,061,000 ms left gives remainSeconds 90061, seconds 1,
                        // totalMinutes 1501, minutes 1, totalHours 25, hours 1 and days 1.
                        val seconds = remainSeconds % 60
                        val totalMinutes = remainSeconds / 60
                        val minutes = totalMinutes % 60
                        val totalHours = totalMinutes / 60
                        val hours = totalHours % 24
                        // Days come from totalHours / 24 and are not zero-padded; hours, minutes
                        // and seconds are padded to two digits. The example above formats as "1",
                        // the escaped suffix, then "01 : 01 : 01".
                        val timeSaleRemainTime = String.format(
                            "%d\uc77c %02d : %02d : %02d",
                            totalHours / 24,
                            hours,
                            minutes,
                            seconds
                        )
                        AnalyticsLogger.sendTimeSaleEvent(
                            productPackage.originalPrice,
                            "touch_purchase_package",
                            productId,
                            timeSaleType,
                            productPackage.price,
                            true,
                            timeSaleRemainTime
                        )
                    }
                }
            }

            4 -> {
                val holder = first as SelectNormalHolder
                val select = second as Select.Normal
                val listener = holder.holderEvent as SelectNormalHolder.Listener
                listener.onImageClick(select)
            }

            // Passes the banner's own id along with the story id, so the listener can tell which
            // banner was tapped as well as which story it leads to.
            5 -> {
                val holder = first as HomeStoryBannerPagerHolder
                val item = second as BannerCover.StoryCover
                val listener = holder.holderEvent as HomeStoryBannerPagerHolder.StoryBannerListener
                listener.onStoryBannerClick(
                    item.id,
                    item.storyId,
                    item.playType,
                    item.type,
                    item.analyticsSectionParam
                )
            }

            // Every field the listener needs, including rank and title, is read from rankingStory;
            // only the analytics parameter comes from the wrapper.
            6 -> {
                val holder = first as RankingListStoryHolder
                val item = second as RankingListHolderData.Story
                val storyListener = holder.holderEvent as RankingListStoryHolder.StoryListener
                storyListener.onStoryAction(
                    item.rankingStory.rank,
                    item.rankingStory.storyId,
                    item.rankingStory.playType,
                    item.analyticsSectionParam,
                    item.rankingStory.title
                )
            }

            7 -> {
                val binding = first as ChatScreenBinding
                val instantTestFragment = second as InstantTestFragment
                // The menu is hidden before the view model is asked to show the property value.
                binding.menuLayout.hide()
                val viewModel: InstantTestViewModel = instantTestFragment.viewModel
                viewModel.showPropertyValue()
            }

            // All of the work, including how the four-argument callback is called, happens inside
            // CommentInputView.submitComment.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                CommentInputView.submitComment(
                    first as CommentInputView,
                    second as Function4<String, Boolean, Boolean, Any?, Unit>
                )
            }

            9 -> {
                val comment = first as CommonCommentEntity
                val view = second as CommonCommentView<*>
                // The click reveals the content only for a spoiler whose cover is still visible.
                // For other comments, or once the cover is hidden, the click does nothing.
                if (comment.isSpoiler && view.textCommentSpoiler.visibility == View.VISIBLE) {
                    view.showComment(comment.content)
                }
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = first as Function1<Any?, Unit>
                val cover = second as VerticalStoryCover
                // Only the story id is passed to the callback, not the whole cover.
                onClick(cover.storyId)
            }

            11 -> {
                val self = first as CommentOptionsBottomSheet
                val optionsInfo =
                    second as CommentOptionsBottomSheet.OptionsInfo.CommentInfo?
                self.dismiss()
                // The sheet is dismissed first. If optionsInfo or its onModify is null, dismissing
                // is the only effect.
                optionsInfo?.onModify?.invoke()
            }

            12 -> {
                val binding = first as DetailScreenBinding
                val detailsFragment = second as DetailsFragment
                binding.expandedMenu.hide()
                // A null eventSender skips only the tracking call; navigation to the ending
                // collection still happens.
                detailsFragment.eventSender?.trackEndingCollectionTouch("detail_menu")
                detailsFragment.viewModel.navigateToCollection(CollectionPageType.ENDING_COLLECTION)
            }

            13 -> {
                // After this cast, first is smart-cast to ProfileDetailFragment, so later uses of
                // first need no cast.
                val clipboard =
                    (first as ProfileDetailFragment).activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val user = second as User
                // The clip label is the account-id title string, and the clip text is the user id
                // converted to text.
                val clip: ClipData = ClipData.newPlainText(
                    first.getString(R.string.profile_screen_title_account_id),
                    user.userId.toString()
                )
                clipboard.setPrimaryClip(clip)
                // The toast is shown only after setPrimaryClip has returned.
                first.showToastResource(R.string.profile_screen_button_account_number)
            }

            else -> {
                // Every kind outside 0–13 opens the sort sheet with the sort type as its initial
                // value.
                (first as MoreStoriesFragment).showSortBottomSheet(
                    second as HomeSortTypeModel
                )
            }
        }
    }
}
