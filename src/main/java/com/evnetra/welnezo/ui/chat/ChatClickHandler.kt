/*
 * One click listener serves several screens: `type` picks the branch, and `target`, `data` and
 * `extra` are cast to the objects that branch needs. Type 0 moves an onboarding choice popup
 * forward. It detaches the choice list adapter, logs the chosen answer and asks the view model to
 * refresh. Type 1 handles the name popup: it opens a profile image list or raises an upload or
 * confirm event, then stores the typed text on the current popup. Type 2 cancels profile image
 * selection and closes its sheet, and any other type handles a detail-screen menu item.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import analytics.AnalyticsLogger
import app.ui.binding.ChatOnBoardingBinding
import app.ui.binding.DetailScreenBinding
import com.evnetra.welnezo.model.ItemDialogClass
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.ui.details.DetailsFragment
import com.evnetra.welnezo.ui.profileimage.ProfileImageListDialog
import event.Event
import app.welnezo.ending.storyDetailsOrNull

/**
 * Each `type` needs matching classes for `target`, `data` and `extra`; a mismatch makes the cast
 * throw ClassCastException when the click arrives.
 */
class ChatClickHandler(
    val type: Int,
    val target: Any,
    val data: Any,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val chatOnBoardingBinding = target as ChatOnBoardingBinding
                val chatOnBoardingDialog = data as ChatOnBoardingDialog
                val typeChoice = extra as OnBoardingInfo.TypeChoice
                // Both the list's adapter and the dialog's `choiceAdapter` field are cleared
                // before `refreshOnBoarding` loads the next popup's choices.
                chatOnBoardingDialog.apply {
                    chatOnBoardingBinding.choiceList.adapter = null
                    choiceAdapter = null
                }
                // Only the first selected choice is logged. With nothing selected this is null,
                // and `toString` below logs it as the text "null".
                val selectedChoiceId =
                    typeChoice.choiceLists.firstOrNull { choice -> choice.selected }?.choiceId
                // The index is logged one-based, so a popup at index 0 is logged as "1".
                AnalyticsLogger.logEvent(
                    "touch_next_popup_button",
                    "story" to chatOnBoardingDialog.storyKey,
                    "story_id" to chatOnBoardingDialog.storyId.toString(),
                    "popup_id" to typeChoice.popupId.toString(),
                    "index" to typeChoice.index.inc().toString(),
                    "choice_id" to selectedChoiceId.toString(),
                )
                chatOnBoardingDialog.viewModel.refreshOnBoarding()
            }
            1 -> {
                val chatOnBoardingBinding = target as ChatOnBoardingBinding
                val chatOnBoardingDialog = data as ChatOnBoardingDialog
                val name = extra as OnBoardingInfo.Name
                val nameEditText = chatOnBoardingBinding.nameEditText.text.toString()
                // The second field's text becomes `lastName` in the copy made at the end of this
                // branch.
                val gender = chatOnBoardingBinding.genderEditText.text.toString()
                val viewModel = chatOnBoardingDialog.viewModel
                val popupProfileImages = name.profileImages
                val canUpload = name.canUpload
                // These are read at click time. After the image step below, they are written into
                // the current Name popup as its preview name, so a redraw keeps what was typed.
                val inputTexts = nameEditText to gender
                val currentPopup = viewModel.currentInfo
                // A popup with one image or none skips the list and goes to the else branch. For
                // example, with two images and no `selectedProfileId` on the current popup, the
                // first image's id is preselected.
                if (popupProfileImages.size > 1) {
                    // more than one image to pick from: open the image list
                    val selectedProfileId = (currentPopup.value as? OnBoardingInfo.Name)?.selectedProfileId
                        ?: popupProfileImages.getOrNull(0)?.profileImageId
                    val selectedLocalImage = (currentPopup.value as? OnBoardingInfo.Name)?.selectedLocalImage
                    viewModel.showProfileImageList.setValue(
                        Event(
                            ProfileImageListDialog.Data(
                                canUpload,
                                popupProfileImages,
                                selectedProfileId,
                                selectedLocalImage
                            )
                        )
                    )
                } else {
                    (currentPopup.value as? OnBoardingInfo.Name)?.let { currentName ->
                        val popup = viewModel.infos.value
                            ?.firstOrNull { it.popupId == currentName.popupId } as? OnBoardingInfo.Name
                        // A locally picked image is uploaded using profileUrl from the matching
                        // popup in infos. That value is empty if no popup matches. If the
                        // current popup is not a Name, the image is confirmed instead.
                        if (currentName.selectedProfileImageState == OnBoardingInfo.ProfileImageState.FROM_LOCAL) {
                            viewModel.uploadLocalProfileImage.setValue(Event(popup?.profileUrl.orEmpty()))
                        } else {
                            viewModel.confirmProfileImage.setValue(Event(Unit))
                        }
                    } ?: viewModel.confirmProfileImage.setValue(Event(Unit))
                }
                (currentPopup.value as? OnBoardingInfo.Name)?.let { currentName ->
                    viewModel.mutableCurrentInfo.setValue(
                        currentName.copy(
                            firstName = inputTexts.first,
                            lastName = inputTexts.second,
                            showPreviewName = true
                        )
                    )
                }
            }
            2 -> {
                // The cancel callback runs before the sheet is dismissed. `data` is not read in
                // this branch.
                val manager = target as SelectProfileImageManager
                val dialog = extra as TextListBottomSheet
                manager.callback.onImageSelectionCancelled()
                dialog.dismiss()
            }
            else -> {
                // The expanded menu is always hidden first. Analytics are logged only when
                // `eventSender` is set, and the chip event fires only when the bottom sheet state
                // holds story details.
                val target0 = target as DetailScreenBinding
                val fragment = data as DetailsFragment
                val extra0 = extra as Menu
                target0.expandedMenu.hide()
                fragment.eventSender?.let { sender ->
                    val extraMenu = extra0 as Menu.Items
                    AnalyticsLogger.logEvent(
                        "touch_my_item",
                        "story" to sender.storyId,
                        "where" to "detail_menu",
                        "badge" to (if (extraMenu.new) "true" else "false")
                    )
                }
                // `chapterId` comes from the story details' `currentEpisodeId`, while `storyId`
                // and the story name come from the fragment's view model.
                fragment.viewModel.bottomSheetState.value?.let {
                    it.storyDetailsOrNull()?.run {
                        fragment.viewModel._addSubStoryChip.setValue(
                            Event(
                                ItemDialogClass(
                                    storyId = fragment.viewModel.storyId,
                                    chapterId = currentEpisodeId,
                                    storyName = fragment.viewModel.getStoryName()
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
