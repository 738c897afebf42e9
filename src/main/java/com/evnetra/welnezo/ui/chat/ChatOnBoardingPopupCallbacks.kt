/*
 * Acts as one listener for the choice callbacks of the onboarding popup holders and turns each tap
 * into a new snapshot of the view model's popup infos. onChoiceSelected maps over the current list
 * and rewrites only the Choice or TypeChoice entry whose popupId matches. It then publishes the
 * list, and the matching entry, through the view model's mutable holders. Every other entry is
 * reused as it is.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.holder.OnBoardingImageDesHolder
import com.evnetra.welnezo.holder.OnBoardingImageTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingImageTextHolder
import com.evnetra.welnezo.holder.OnBoardingProfileDesHolder
import com.evnetra.welnezo.holder.OnBoardingProfileTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingProfileTextHolder
import com.evnetra.welnezo.holder.OnBoardingTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingTextHolder
import com.evnetra.welnezo.model.OnBoardingInfo

/**
 * 각 holder의 callback을 하나로 wrapping
 */
class ChatOnBoardingPopupCallbacks(
    private val viewModel: ChatOnBoardingViewModel
) :
    OnBoardingTextHolder.ChoiceEventListener,
    OnBoardingImageTextHolder.ChoiceListener,
    OnBoardingImageTextDesHolder.ChoiceListener,
    OnBoardingTextDesHolder.ChoiceEventListener,
    OnBoardingProfileTextDesHolder.ChoiceEventListener,
    OnBoardingProfileTextHolder.ChoiceEventListener,
    OnBoardingProfileDesHolder.ChoiceListener,
    OnBoardingImageDesHolder.OnBoardingImageDesListener {
    override fun onChoiceSelected(popupId: Int, choiceId: Int) {
        // A null list is treated as empty, so mutableInfos becomes an empty list and
        // mutableCurrentInfo becomes null.
        viewModel.infos.value
            .orEmpty()
            .map { info ->
                when (info) {
                    is OnBoardingInfo.Choice -> {
                        if (popupId != info.popupId) {
                            info
                        } else {
                            // Single selection with toggle: take choices 1, 2 and 3 with 2
                            // selected. Tapping 3 selects 3 and clears 2, and tapping 3 again
                            // clears it, leaving none selected.
                            val choiceList = info.choiceLists
                                .map { choice ->
                                    if (choiceId == choice.choiceId) {
                                        viewModel.run { choice.withSelected(!choice.selected) }
                                    } else {
                                        viewModel.run { choice.withSelected(false) }
                                    }
                                }
                            // isSelected is true exactly when some choice ends up selected, so it
                            // turns false after a toggle-off.
                            info.copy(
                                isSelected = choiceList
                                    .firstOrNull { it.selected }
                                    .let { it != null },
                                choiceLists = choiceList,
                            )
                        }
                    }
                    is OnBoardingInfo.TypeChoice -> {
                        if (popupId != info.popupId) {
                            info
                        } else {
                            // Same toggle rule as for Choice, applied to a TypeChoice entry.
                            val choiceList = info.choiceLists
                                .map { choice ->
                                    if (choiceId == choice.choiceId) {
                                        viewModel.run { choice.withSelected(!choice.selected) }
                                    } else {
                                        viewModel.run { choice.withSelected(false) }
                                    }
                                }

                            info
                                .copy(
                                    isSelected = choiceList
                                        .firstOrNull { it.selected }
                                        .let { it != null },
                                    choiceLists = choiceList,
                                )
                        }
                    }
                    else -> {
                        info
                    }
                }
            }
            .also { list ->
                viewModel.mutableInfos.value = list
                // The list is published first. If no entry carries popupId, the current info
                // becomes null.
                viewModel.mutableCurrentInfo.value = list.firstOrNull { it.popupId == popupId }
            }
    }
}
