/*
 * Sends clicks from many screens through one listener class. The kind code picks a branch that
 * casts target and item to the types that branch expects. The branch then forwards the click to a
 * holder listener, a fragment's view model, a callback lambda or a screen binding. Holder branches
 * mostly cast holderEvent to a listener interface and pass it data from the item, while binding
 * branches hide a menu before acting on the fragment. Nothing checks the pair when the listener is
 * built, so a mismatched target or item usually throws only at click time, and any kind outside 0
 * to 19 falls to the details-menu branch.
 */
package com.evnetra.welnezo.holder

import analytics.AnalyticsLogger
import android.view.View
import com.evnetra.welnezo.holder.home.HomeLinkBannerPagerHolder
import com.evnetra.welnezo.holder.home.main.HomeListFeaturedHolder
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.Notice
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.details.interactive.EndingItem
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.home.MoreStoryCover
import com.evnetra.welnezo.ui.bonusticket.BonusTicketFragment
import com.evnetra.welnezo.ui.chat.ChatFragment
import com.evnetra.welnezo.ui.chat.ChatInputView
import com.evnetra.welnezo.ui.chat.ChatOnBoardingDialog
import com.evnetra.welnezo.ui.chat.InstantTestFragment
import com.evnetra.welnezo.ui.chat.InstantTestViewModel
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.common.ExpireCountDownView
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.ui.common.dialog.report.ReportReasonHolder
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.details.DetailsFragment
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import com.evnetra.welnezo.ui.freepass.PurchaseTouchEvent
import app.ui.binding.ChatScreenBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.EditTextGrayBinding
import app.ui.twowaysheet.TwoWayBottomSheetDialog
import event.Event

/** Shared click listener; [kind] selects which target/item pair is handled. */
class LinkBannerClickListener(val kind: Int, val target: Any?, val item: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
        // Kind 9 hands the entered-code field binding and the clicked view to the bonus ticket
        // fragment.
        9 -> (target as BonusTicketFragment).onEnterCodeClick(item as EditTextGrayBinding, v)
        // Kind 14 accepts a null target, and the countdown view is hidden whether or not a
        // callback ran.
        14 -> (target as (() -> Unit)?).let { callback ->
                item as ExpireCountDownView
                callback?.invoke()
                item.visibility = View.GONE
            }
        // Kind 18 reports only stories: the item must be a ReportDialog.ReportTarget.Story, and
        // its storyId goes to the dialog's view model.
        18 -> (target as ReportDialog).viewModel.onReportStoryToAdmin((item as ReportDialog.ReportTarget.Story).storyId)
        // Kind 11 submits chat input; whitespace-only text such as "  " is ignored and the input
        // view stays visible.
        11 -> (target as ChatInputView).let { callback ->
                item as (String) -> Unit
                val text = callback.editText.text
                if (text.isNotBlank()) {
                    callback.hideKeyboardIfShown()
                    callback.visibility = View.GONE
                    // The callback receives the text as a String taken before the field is emptied
                    // on the next line.
                    item.invoke(callback.editText.text.toString())
                    callback.editText.setText("")
                    callback.clearInput()
                }
            }
        // Kind 17 dismisses the sheet first, then calls onReportToAdmin, which is skipped when the
        // item or its callback is null.
        17 -> (target as CommentOptionsBottomSheet).let { callback ->
                item as CommentOptionsBottomSheet.OptionsInfo.CommentInfo?
                callback.dismiss()
                item?.onReportToAdmin?.invoke()
            }
        // Kinds 2, 0, 19, 1, 6, 8, 7, 4 and 3 share one pattern: the holder's holderEvent is cast
        // to that holder's listener type and called, with the item or its fields where the method
        // takes any.
        2 -> (target as NoticeHolder).let { callback ->
                item as Notice
                (callback.holderEvent as NoticeHolder.NoticeListener).onNoticeClick(item)
            }
        // Kinds 4 and 3 report the popup id and choice id of the tapped onboarding choice.
        4 -> (target as OnBoardingTextDesHolder).let { callback ->
                item as OnBoardingChoice.TextDes
                val listener = callback.holderEvent as OnBoardingTextDesHolder.ChoiceEventListener
                item.selected
                listener.onChoiceSelected(item.popupId, item.choiceId)
            }
        12 -> (target as ChatOnBoardingDialog).let { callback ->
                item as OnBoardingInfo.Text
                // The logged index is one-based, so an item index of 0 is sent as "1"; every value
                // is logged as a string.
                AnalyticsLogger.logEvent("touch_next_popup_button", "story" to callback.storyKey, "story_id" to callback.storyId.toString(), "popup_id" to item.popupId.toString(), "index" to (item.index + 1).toString())
                callback.viewModel.refreshOnBoarding()
            }
        // Kind 5 swaps the roles: the target is the product and the item is the holder, whose
        // listener then receives the product.
        5 -> (target as Store.ProductFreePassStory).let { callback ->
                item as ProductFreePassStoryHolder
                // The purchase touch is tracked with the literal "shop" before the listener gets
                // the click.
                PurchaseTouchEvent(callback.title, callback.storyId, callback.originalPrice, callback.price, callback.lastPreviewChapterIndex, "shop").trackTouchPurchaseStory()
                (item.holderEvent as ProductFreePassStoryHolder.StoryListener).onStoryClick(callback)
            }
        0 -> (target as ChatReviewStatisticsHolder).let { callback ->
                item as Chat.ReviewStatistics
                (callback.holderEvent as ChatReviewStatisticsHolder.Listener).onStatisticsClick(item.choiceId)
            }
        19 -> (target as ReportReasonHolder).let { callback ->
                item as ReportReasonEntity
                (callback.holderEvent as ReportReasonHolder.ReportReasonListener).onReasonSelected(item.reasonId)
            }
        1 -> (target as DetailPreviewEndingHolder).let { callback ->
                item as EndingItem.PreviewEnding
                (callback.holderEvent as DetailPreviewEndingHolder.EndingPreviewListener).onEndingClick()
            }
        6 -> (target as SelectImageHolder).let { callback ->
                item as Select.Image
                (callback.holderEvent as SelectImageHolder.SelectImageListener).onImageClick(item)
            }
        3 -> (target as OnBoardingImageTextHolder).let { callback ->
                item as OnBoardingChoice.ImageText
                val listener = callback.holderEvent as OnBoardingImageTextHolder.ChoiceListener
                item.selected
                listener.onChoiceSelected(item.popupId, item.choiceId)
            }
        // Kinds 13 and 10 share the chat screen binding: its menu is hidden before the fragment's
        // view model opens the inventory or the ending collection.
        13 -> (target as ChatScreenBinding).let { callback ->
                item as InstantTestFragment
                callback.menuLayout.hide()
                val model: InstantTestViewModel = item.viewModel
                model.showInventory()
            }
        10 -> (target as ChatScreenBinding).let { callback ->
                item as ChatFragment
                callback.menuLayout.hide()
                // The chat menu touch is logged only when the fragment has trackingInfo; the
                // collection opens either way.
                item.trackingInfo?.trackChatMenu("touch_ending_collection", null)
                item.viewModel.openCollection(CollectionPageType.ENDING_COLLECTION)
            }
        // Kind 8 passes the featured cover's story id, play type and analytics params to the
        // listener.
        8 -> (target as HomeListFeaturedHolder).let { callback ->
                item as HomeSectionItem2.Featured
                (callback.holderEvent as HomeListFeaturedHolder.Listener).onCoverEpisodeClick(item.storyCover.storyId, item.storyCover.playType, item.sectionGAParam, 0, item.storyCover.labelGaParam)
            }
        // Kinds 16 and 15 forward to plain lambdas, passing the more-stories cover's storyId or
        // the bottom sheet dialog itself.
        16 -> (target as (Int) -> Unit).let { callback ->
                item as MoreStoryCover
                callback.invoke(item.storyId)
            }
        15 -> (target as (TwoWayBottomSheetDialog) -> Unit).let { callback ->
                item as TwoWayBottomSheetDialog
                callback.invoke(item)
            }
        // Kind 7 passes every link field to the listener, including whether it opens in an
        // external browser or as a deep link.
        7 -> (target as HomeLinkBannerPagerHolder).let { callback ->
                item as BannerCover.LinkCover
                (callback.holderEvent as HomeLinkBannerPagerHolder.LinkBannerListener).onLinkBannerClick(item.id, item.url, item.isExternalBrowser, item.isDeepLink, item.type, item.analyticsSectionParam)
            }
            else -> (target as DetailScreenBinding).let { callback ->
                item as DetailsFragment
                // The fallback branch serves every unmatched kind and closes the detail menu
                // before the property dialog is requested.
                callback.expandedMenu.hide()
                // The analytics event is sent only when eventSender is present; showPropertyDialog runs
                // either way.
                item.eventSender
                    ?.let { eventSender ->
                        AnalyticsLogger.logEvent("touch_my_number", "story" to eventSender.storyName, "where" to "detail_menu")
                    }
                item.viewModel.showPropertyDialog()
            }
        }
    }
}
