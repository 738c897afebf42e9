/*
 * Handles a granted rewarded-ad coin by hiding loading, toasting the reward amount, and sending a
 * DailyRewardSuccess with the reward and a coin count derived from getCurrentCoinNum.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.R
import event.Event
import text.ResourceText

internal class AddCoinWithAdsRewardSuccessHandler(private val viewModel: StoreViewModel) :
    (Int) -> Unit {
    override fun invoke(reward: Int) {
        viewModel.loadingVisibility.setValue(Event(false))
        viewModel.toastTextEvent.setValue(
            Event(
                ResourceText(R.string.store_toast_title_received_attendance_benefit, reward)
            )
        )
        // getCurrentCoinNum is null before the store is loaded or when the COIN list does not
        // start with a UserCoin, and then no DailyRewardSuccess is sent.
        viewModel.getCurrentCoinNum()?.let { curr ->
            viewModel.purchaseEvents.setValue(
                Event(
                    StoreEvent.DailyRewardSuccess(
                        numRewarded = reward,
                        coin = curr + 1
                    )
                )
            )
        }
    }
}
