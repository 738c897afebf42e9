/*
 * Renders the daily attendance check card in a store list and reports taps on it to a holder event
 * that must implement Listener. bind switches the card between two looks. The disabled look is
 * grey and shows only a completion label. The active look shows the check count and has a
 * debounced tap that notifies the listener and logs an analytics event. CREATOR inflates
 * store_daily_check_item, and DIFF_CALLBACK tells DiffUtil which cards match.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import analytics.AnalyticsLogger
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.utils.setDebouncedOnClickListener
import app.ui.binding.DailyCheckBinding
import event.HolderEvent
import text.ResourceText

class StoreDailyCheckHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    interface Listener : HolderEvent {
        fun onDailyCheckClick(dailyCheck: Store.DailyCheck)
        fun onAlarmClick(dailyCheck: Store.DailyCheck)
    }

    val binding = DailyCheckBinding.bind(view)

    override fun bind(item: Any) {
        val dailyCheck = item as Store.DailyCheck
        // run on the root layout supplies the context and resources used below to resolve texts
        // and colours.
        binding.rootLayout.run {
            binding.textTitle.text = dailyCheck.title.resolve(context)
            binding.textSubtitle.text = dailyCheck.subtitle.resolve(context)
            binding.layoutDailyCheck.isClickable = !dailyCheck.disable
            // When the card is disabled, the count view is hidden and its text is left unchanged.
            binding.textDailyCheckCount.visibility = if (dailyCheck.disable) View.GONE else View.VISIBLE
            binding.btnReceiveAlarm.visibility = View.GONE
            // alarmOn picks the left icon: the notification icon when on, the add icon when off.
            if (dailyCheck.alarmOn) {
                binding.btnReceiveAlarm.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_notification_16_gray900, 0, 0, 0
                )
            } else {
                binding.btnReceiveAlarm.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_add_16_gary900, 0, 0, 0
                )
            }
            binding.btnReceiveAlarm.setOnClickListener {
                (holderEvent as Listener).onAlarmClick(dailyCheck)
            }
            if (dailyCheck.disable) {
                binding.layoutDailyCheck.backgroundTintList =
                    resources.getColorStateList(R.color.g_r_a_y400, null)
                // Disabled cards show a fixed completion label instead of buttonTitle.
                binding.textDailyCheck.text =
                    ResourceText(R.string.store_screen_label_attending_complete)
                        .resolve(context)
            } else {
                binding.layoutDailyCheck.backgroundTintList =
                    resources.getColorStateList(R.color.g_r_a_y900, null)
                binding.textDailyCheck.text = dailyCheck.buttonTitle.resolve(context)
                // The count text is formatted from checkCnt and totalCnt. For example, 3 and 7
                // fill the two arguments of common_screen_label_attending_count_per_day.
                binding.textDailyCheckCount.text =
                    ResourceText(
                        resourceId = R.string.common_screen_label_attending_count_per_day,
                        args = *arrayOf(dailyCheck.checkCnt, dailyCheck.totalCnt)
                    ).resolve(context)
                // Passes 2000L to the debounced listener helper. On a tap the listener is notified
                // first. Then touch_daily_reward is logged with checkCnt as index and userCoin as
                // coin, both turned into strings, for example index "3".
                binding.layoutDailyCheck.setDebouncedOnClickListener(2000L) {
                    (holderEvent as Listener).onDailyCheckClick(dailyCheck)
                    AnalyticsLogger.logEvent("touch_daily_reward", Pair("index", "${dailyCheck.checkCnt}"), Pair("coin", "${dailyCheck.userCoin}"))
                }
            }
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoreDailyCheckHolder = { parent, holderEvent, _ ->
            StoreDailyCheckHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.store_daily_check_item, parent, false),
                holderEvent
            )
        }
        val DIFF_CALLBACK = DailyCheckDiffCallback()
    }

    class DailyCheckDiffCallback : DiffUtil.ItemCallback<Store.DailyCheck>() {
        override fun areContentsTheSame(oldItem: Store.DailyCheck, newItem: Store.DailyCheck): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Store.DailyCheck, newItem: Store.DailyCheck): Boolean {
            // Cards match by checkCnt only. If the count goes from 2 to 3, DiffUtil sees one card
            // removed and a new one added rather than one card changed.
            return oldItem.checkCnt == newItem.checkCnt
        }
    }
}
