/*
 * Sends a click to one of four handlers chosen by action, and each handler expects its own
 * concrete types for target, data and extra. Action 0 hides the chat menu and opens the items
 * dialog, 1 moves past an onboarding choice popup, 2 applies the typed user name, and any other
 * value opens the achievement collection from the detail menu. The bare cast statements at the top
 * of each branch throw ClassCastException on a mismatch. When they pass, they smart-cast the
 * parameters for the rest of that branch.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsLogger
import app.ui.binding.ChatOnBoardingBinding
import app.ui.binding.ChatScreenBinding
import app.ui.binding.DetailScreenBinding
import com.evnetra.welnezo.model.ItemDialogClass
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.details.DetailsFragment
import event.Event2

/**
 * action によって target / data / extra の型とクリック処理が切り替わる
 */
class ChatMenuClickListener(
    private val target:ViewBinding,
    private val data:Any,
    private val extra:Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                (target as ChatScreenBinding)
                (data as ChatFragment)
                (extra as Menu)
                target.menuLayout.hide()
                // The tracking call is skipped while trackingInfo is null. extra must really be
                // Menu.Items here, or this cast throws even though the Menu cast above passed.
                data.trackingInfo?.trackChatMenu("touch_my_item", (extra as Menu.Items).new)
                data.viewModel.run {
                    chatInfo.value?.run {
                        // The event carries whether the menu was opened. Nothing is emitted
                        // while chatInfo is null.
                        itemsDialogEvent.value = Event2(
                            Pair(
                                ItemDialogClass(storyId, episodeId, storyName),
                                menuEvent.value != null,
                            )
                        )
                    }
                }
            }
            1 -> {
                ;target as ChatOnBoardingBinding
                ;data as ChatOnBoardingDialog
                ;extra as OnBoardingInfo.Choice
                // Both adapter references are cleared before the view model is refreshed at the
                // end of this branch.
                target.popupList.adapter = null
                data.choiceAdapter = null
                // With no selected choice, it is null and choice_id is logged as the string
                // "null". The index is logged one-based, so index 0 is sent as "1".
                extra.choiceLists.firstOrNull { it.selected }.let {
                    AnalyticsLogger.logEvent(
                        "touch_next_popup_button",
                        "story" to data.storyKey,
                        "story_id" to data.storyId.toString(),
                        "popup_id" to extra.popupId.toString(),
                        "index" to (extra.index + 1).toString(),
                        "choice_id" to it?.choiceId.toString(),
                    )
                }
                data.viewModel.refreshOnBoarding()
            }
            2 -> {
                ;target as ChatOnBoardingBinding
                ;data as OnBoardingInfo.Name
                ;extra as ChatOnBoardingDialog
                val lastName = target.firstNameInput.text.toString()
                val firstName = target.lastNameInput.text.toString()
                // With onlyName, only the first value must be non-blank and applyUserName gets
                // null as its second argument. Otherwise both values must be non-blank. If a
                // required value is blank, no name is applied.
                if (data.onlyName) {
                    if (lastName.isNotBlank()) {
                        extra.viewModel.applyUserName(lastName, null)
                    }
                } else if (lastName.isNotBlank() && firstName.isNotBlank()) {
                    extra.viewModel.applyUserName(lastName, firstName)
                }
                // mine only picks which analytics event is sent, and one is sent whether or not a
                // name was applied. profile_image_id is "custom" when a local image is selected,
                // otherwise the selected profile id.
                if (data.mine) {
                    AnalyticsLogger.logEvent(
                        "complete_setting_name",
                        "story" to extra.storyKey,
                        "last_name" to firstName,
                        "first_name" to lastName,
                        "only_name" to data.onlyName.toString(),
                        "enable_change_profile" to data.canUpload.toString(),
                        "profile_image_id" to (if (data.selectedLocalImage != null) "custom" else (data.selectedProfileId ?: "").toString()),
                    )
                } else {
                    AnalyticsLogger.logEvent(
                        "touch_next_popup_button",
                        "story" to extra.storyKey,
                        "story_id" to extra.storyId.toString(),
                        "popup_id" to data.popupId.toString(),
                        "index" to (data.index + 1).toString(),
                        "enable_change_profile" to data.canUpload.toString(),
                        "profile_image_id" to (if (data.selectedLocalImage != null) "custom" else (data.selectedProfileId ?: "").toString()),
                    )
                }
            }
            else -> {
                target as DetailScreenBinding
                (data as DetailsFragment)
                (extra as Menu)
                target.expandedMenu.hide()
                // The analytics event is sent only when eventSender is non-null, but the
                // navigation below runs either way.
                data.eventSender?.run {
                    AnalyticsLogger.logEvent(
                        "touch_achievement_board",
                        "story" to storyName,
                        "where" to "detail_menu",
                        "badge" to (extra as Menu.AchievementCollection).new.toString(),
                    )
                }
                // extra must be Menu.AchievementCollection for the badge cast above to pass.
                data.viewModel.navigateToCollection(CollectionPageType.ACHIEVEMENT)
            }
        }
    }

}
