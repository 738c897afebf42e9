/*
 * Dispatches a view click to one of eighteen actions chosen by an integer type. The receiver and
 * data given at construction are cast to whatever that branch expects. Most types pass the data to
 * a list holder's listener, fetched through getHolderEvent. The rest call stored lambdas, dismiss
 * bottom sheets, send a verification email or cycle the chat auto-scroll delay. The caller must
 * pair each type with a receiver and data of the classes its branch casts to, or the click throws
 * ClassCastException.
 */
package com.evnetra.welnezo.holder

import android.view.View
import app.ui.binding.ChatScreenBinding
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.genre.DefaultTabDescHolder
import com.evnetra.welnezo.holder.home.main.HomeListRandomStoryHolder
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.details.interactive.EndingItem
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.chat.BaseChatFragment
import com.evnetra.welnezo.ui.chat.SelectProfileImageManager
import com.evnetra.welnezo.ui.chat.TextListBottomSheet
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.emailverify.EmailVerifyFragment
import com.evnetra.welnezo.ui.main.profile.detail.ProfileDetailFragment
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.test.StoryTestRegistry
import com.evnetra.welnezo.utils.showToastResource
import app.ui.twowaysheet.TwoWayBottomSheetDialog
import constants.AUTO_SCROLL_DELAY

/**
 * Needed for the function-type casts in types 12, 13 and 16. At runtime those casts check only
 * that the receiver is a function of the right arity, so a wrong parameter type surfaces only when
 * it is invoked.
 */
@Suppress("UNCHECKED_CAST")
class HolderClickListener(
    val type: Int,
    val receiver: Any?,
    val data: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any type outside 0 to 16, negative values included, falls to the else branch and is
        // treated as the profile detail case.
        when (type) {
            0 -> {
                val w = receiver as AchievementHolder
                val data = data as Achievement.Unlock
                w.getHolderEvent<AchievementHolder.AchievementListener>().onUnlockClick(data)
            }

            1 -> {
                val w = receiver as DetailEndingHolder
                val data = data as EndingItem.Ending
                w.getHolderEvent<DetailEndingHolder.DetailEndingHolderEvents>().onEndingClick()
            }

            2 -> {
                val w = receiver as EndingHolder
                val data = data as Ending.Unlock
                w.getHolderEvent<EndingHolder.EndingListener>().onEndingClick(data)
            }

            3 -> {
                val w = receiver as OnBoardingImageDesHolder
                val data = data as OnBoardingChoice.ImageDes
                data.selected
                w.getHolderEvent<OnBoardingImageDesHolder.OnBoardingImageDesListener>().onChoiceSelected(
                    popupId = data.popupId,
                    choiceId = data.choiceId
                )
            }

            4 -> {
                val w = receiver as OnBoardingProfileTextDesHolder
                val data = data as OnBoardingChoice.ProfileTextDes
                data.selected
                w.getHolderEvent<OnBoardingProfileTextDesHolder.ChoiceEventListener>().onChoiceSelected(
                    popupId = data.popupId,
                    choiceId = data.choiceId
                )
            }

            5 -> {
                val w = receiver as ProductCoinHolder
                val data = data as Store.ProductCoin
                w.getHolderEvent<ProductCoinHolder.CoinListener>().onCoinClick(data)
            }

            6 -> {
                val w = receiver as ProfileAddHolder
                val data = data as ProfileImageItem.AddButtonItem
                w.getHolderEvent<ProfileAddHolder.ProfileAddListener>().onAddClick(data)
            }

            7 -> {
                val w = receiver as StoreDailyCheckHolder
                val data = data as Store.DailyCheck
                w.getHolderEvent<StoreDailyCheckHolder.Listener>().onAlarmClick(data)
            }

            8 -> {
                val w = receiver as DefaultTabDescHolder
                val data = data as HomeSectionItem.Desc
                // This branch passes the description type and the analytics section parameter, not
                // the item itself.
                w.getHolderEvent<DefaultTabDescHolder.ClickListener>().onDescClick(data.descType, data.sectionGAParam)
            }

            9 -> {
                val w = receiver as HomeListRandomStoryHolder
                val data = data as HomeSectionItem2.Random
                // Only the section parameter reaches the listener; the rest of the random-story
                // item is unused here.
                w.getHolderEvent<HomeListRandomStoryHolder.Listener>().onWatchRandomStory(data.sectionGAParam)
            }

            10 -> {
                val binding = receiver as ChatScreenBinding
                val fragment = data as BaseChatFragment<*>
                // This is set before the delay changes, so the subtitle shows the delay that
                // applied before this click, or "1" while a story test is running.
                binding.subtitleText.text = when {
                    StoryTestRegistry.isStoryTestRunning().not() -> AUTO_SCROLL_DELAY.toString()
                    else -> "1"
                }
                val viewModel = fragment.viewModel
                // The chat is stopped before the delay changes and resumed after it, so the new
                // value is in place before messages resume.
                viewModel.stopChat()
                // Cycles the message delay through the preset values
                var array = arrayOf(1500L, 1000L, 750L, 500L)
                // While a story test is running the lookup is for 1L, which the array does
                // not hold.
                val index = array.indexOf(
                    when {
                        StoryTestRegistry.isStoryTestRunning().not() -> AUTO_SCROLL_DELAY
                        else -> 1L
                    }
                )
                // Worked case: a delay of 500 sits at index 3, so (3 + 1) % 4 = 0 and the next
                // delay is 1500. A delay not in the array, including the 1L lookup during a story
                // test, gives index -1, so (-1 + 1) % 4 = 0 and the delay also becomes 1500.
                val next = index.plus(1) % 4
                // AUTO_SCROLL_DELAY is a mutable top-level value, so this write is seen by any
                // code that reads it afterwards.
                AUTO_SCROLL_DELAY = array.get(next)
                viewModel.resumeChat()
            }

            11 -> {
                val w = receiver as SelectProfileImageManager
                val data = data as TextListBottomSheet
                // The gallery picker is started first and the bottom sheet is closed after it.
                w.selectImageFromGallery()
                data.dismiss()
            }

            12 -> {
                val w = receiver as (CommonCommentEntity.CommentEntity) -> Unit
                val data = data as CommonCommentEntity.CommentEntity
                w.invoke(data)
            }

            13 -> {
                val w = receiver as (CommonCommentEntity) -> Unit
                val data = data as CommonCommentEntity
                w.invoke(data)
            }

            14 -> {
                val w = receiver as CommentOptionsBottomSheet
                val data = data as CommentOptionsBottomSheet.OptionsInfo.CommentInfo?
                w.dismiss()
                // The sheet is always dismissed first. If the comment info or its onDelete is
                // null, nothing else happens.
                data?.onDelete?.invoke()
            }

            15 -> {
                val fragment = receiver as EmailVerifyFragment
                val email = data as String
                fragment.emailVerifyViewModel.sendEmail(email)
                // The toast is shown as soon as sendEmail returns, whatever that call does with
                // the request.
                fragment.showToastResource(R.string.emailcheck_toast_title_sent_verify_email_again)
            }

            16 -> {
                val w = receiver as () -> Unit
                val d = data as TwoWayBottomSheetDialog
                // The stored action runs before the dialog is dismissed.
                w.invoke()
                d.dismiss()
            }

            else -> {
                val fragment = receiver as ProfileDetailFragment
                val data = data as User
                // Only the user's email is passed on to the view model's navigation event.
                fragment.viewModel.sendGoToEmailVerifyEvent(data.email)
            }
        }
    }
}
