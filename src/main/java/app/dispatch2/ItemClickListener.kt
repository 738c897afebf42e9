/*
 * Provides a single click listener that dispatches on the integer type. Each branch casts target
 * and payload to the pair of types expected for that code, then calls one callback with values
 * taken from the payload. Most codes expect a view holder whose holderEvent is cast to that
 * holder's listener interface. Other codes expect a function, a view, a fragment or a dialog. The
 * only state is the three constructor values, and nothing is checked until a click arrives.
 */
package app.dispatch2

import android.net.Uri
import android.view.View
import app.ui.binding.ChatScreenBinding
import app.ui.twowaysheet.TwoWayBottomSheetDialog
import com.evnetra.welnezo.holder.ChatFullWidthImageHolder
import com.evnetra.welnezo.holder.ChatReviewStatisticsHolder
import com.evnetra.welnezo.holder.ChatYoursHolder
import com.evnetra.welnezo.holder.DetailMoreEndingHolder
import com.evnetra.welnezo.holder.NoticeHolder
import com.evnetra.welnezo.holder.OnBoardingImageTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingProfileTextHolder
import com.evnetra.welnezo.holder.ProductFreePassStoryHolder
import com.evnetra.welnezo.holder.ProfileImageHolder
import com.evnetra.welnezo.holder.StoryItemHolder
import com.evnetra.welnezo.holder.home.main.HomeListDescHolder
import com.evnetra.welnezo.holder.home.main.HomeListRankingStoryHolder
import com.evnetra.welnezo.holder.home.main.inner.pager.event.HomeListEventBannerPagerItemHolder
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.Notice
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.ui.chat.ChatFragment
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.ui.comment.common.UserBlockPopupDialog
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event

// type 決定如何解讀 target 與 payload
class ItemClickListener(val type:Int,val target:Any?,val payload:Any?): View.OnClickListener {
    /**
     * Every cast in a branch is checked only at click time, so a target, holderEvent or payload of
     * the wrong type throws ClassCastException during onClick.
     */
    override fun onClick(view: View) {
        when (type) {

            // Forwards the image's text with an empty string as the second argument.
            2 -> with(target as ChatFullWidthImageHolder){
                (holderEvent as ChatFullWidthImageHolder.ChatFullWidthImageEvents).onActionTriggered((payload as Chat.Image).text,"")
            }
            // The payload cast on the first argument smart-casts payload, so the next argument
            // reads choiceIndex from the same Chat.ReviewStatistics. Cases 4, 12 and 13 rely on
            // the same effect.
            3 -> with(target as ChatReviewStatisticsHolder){
                (holderEvent as ChatReviewStatisticsHolder.Listener).onStatisticsAction(
                        (payload as Chat.ReviewStatistics).choiceId,
                        payload.choiceIndex
                )
            }
            4 -> with(target as ChatYoursHolder){
                (holderEvent as ChatYoursHolder.ChatYoursHolderEvents).onProfileClick(
                        (payload as Chat.Yours).profileUrl,
                        payload.name
                )
            }
            // The payload is never read here, so it may be null; case 14 is the same.
            5 -> with(target as DetailMoreEndingHolder){
                (holderEvent as DetailMoreEndingHolder.DetailMoreEndingHolderEvents).onMoreEndingClick()
            }
            // Passes the whole Notice; cases 10 and 11 likewise hand over the payload object
            // itself.
            6 -> with(target as NoticeHolder){
                (holderEvent as NoticeHolder.NoticeListener).onNoticeClick(payload as Notice)
            }
            // The cast on the next line smart-casts payload, so popupId and choiceId come from
            // that OnBoardingChoice.ImageTextDes.
            7 -> with(target as OnBoardingImageTextDesHolder){
                (payload as OnBoardingChoice.ImageTextDes).selected
                (holderEvent as OnBoardingImageTextDesHolder.ChoiceListener).onChoiceSelected(
                        payload.popupId,
                        payload.choiceId
                )
            }
            // Same pattern as case 7, with OnBoardingChoice.ProfileText.
            8 -> with(target as OnBoardingProfileTextHolder){
                (payload as OnBoardingChoice.ProfileText).selected
                (holderEvent as OnBoardingProfileTextHolder.ChoiceEventListener).onChoiceSelected(payload.popupId,
                        payload.choiceId)
            }
            // Only storyId is taken from the payload.
            9 -> with(target as ProductFreePassStoryHolder){
                (holderEvent as ProductFreePassStoryHolder.StoryListener).onStoryBannerClick(
                        (payload as Store.ProductFreePassStory).storyId
                )
            }
            10 -> with(target as ProfileImageHolder){
                (holderEvent as ProfileImageHolder.ProfileImageListener).onProfileClick(
                        payload as ProfileImageItem.ProfileImageEntry
                )
            }
            11 -> with(target as StoryItemHolder){
                (holderEvent as StoryItemHolder.ItemListener).onItemClick(
                        payload as StoryItem
                )
            }
            12 -> with(target as HomeListDescHolder){
                (holderEvent as HomeListDescHolder.Listener).onDescClick(
                        (payload as HomeSectionItem2.Desc).descType,
                        payload.sectionGAParam
                )
            }
            // Passes five values in order: storyId and playType from rankingStory, then
            // sectionGAParam, index, and rankingStory.labelGAParam.
            13 -> with(target as HomeListRankingStoryHolder){
                (holderEvent as HomeListRankingStoryHolder.Listener).onCoverEpisodeClick(
                        (payload as HomeSectionItem2.Ranking).rankingStory.storyId,
                        payload.rankingStory.playType,
                        payload.sectionGAParam,
                        payload.index,
                        payload.rankingStory.labelGAParam
                )
            }
            14-> with(target as HomeListEventBannerPagerItemHolder){
                (holderEvent as HomeListEventBannerPagerItemHolder.EventBannerListener).onBannerClick()
            }
            // Closes the menu before tracking and emitting. No event is emitted when chatInfo
            // holds no value. The Triple's third element is true only when the menu event already
            // holds a value.
            15-> with(target as ChatScreenBinding){
                (payload as ChatFragment).apply {
                    menuLayout.hide()
                    // With no trackingInfo, the tracking call is skipped but the event below is
                    // still produced.
                    trackingInfo?.trackChatMenu("touch_my_number", null)
                    viewModel.chatInfo.value?.run {
                        // Example: with storyId S, episodeId E and menuEvent empty, observers
                        // receive Event(Triple(S, E, false)).
                        viewModel.propertyValuesEvent.value = Event(Triple(storyId,episodeId,viewModel.menuEvent.value!=null))
                    }
                    Unit
                }
            }
            // The generic part of the cast is unchecked, so only Function1 is verified here. The
            // payload, however, is checked against Uri before invoke.
            16 -> (target as Function1<Uri, Unit>).invoke(payload as Uri) // CommentAttachedImageView
            // Same as case 16, with a CommonCommentEntity argument.
            17 -> (target as Function1<CommonCommentEntity, Unit>).invoke(payload as CommonCommentEntity) // CommonCommentView
            18 -> (target as CommonCommentView<*>).run {
                // Puts the entity's content into textComment, shows it, and sets
                // textCommentOriginal to GONE so it takes no layout space.
                val entity = payload as CommonCommentEntity
                textComment.text = entity.content
                textComment.visibility = View.VISIBLE
                textCommentOriginal.visibility = View.GONE
                Unit
            }
            // dismiss is called before onConfirm receives the author id.
            19 -> with(target as UserBlockPopupDialog){
                (payload as UserBlockPopupDialog.Data).also {
                    // The payload cast runs before dismiss, so a payload of the wrong type leaves
                    // the dialog showing.
                    dismiss()
                    onConfirm(it.authorId)
                }
            }
            20 -> with(target as CommentOptionsBottomSheet){
                // dismiss runs before the payload is examined. A null payload then skips
                // onBlockUser, while a payload of another type throws after the sheet is already
                // dismissed.
                dismiss()
                (payload as CommentOptionsBottomSheet.OptionsInfo.CommentInfo?)?.run {
                    this.onBlockUser.invoke()
                }

            }
            else -> with(target as Function0<Unit>){
                (payload as TwoWayBottomSheetDialog).also {
                    // Any code not matched above, including 0, 1 and values over 20, lands here.
                    // The payload is cast before the function runs, and the dialog is dismissed
                    // only after it returns, so a throwing function leaves the dialog open.
                    this@with()
                    it.dismiss()
                }
            }
        }
    }
}
