/*
 * Renders a Chat.Stat item as a card holding a nested list of stat rows. Taps on the title, the
 * arrow and the overlay go to a detail callback, and share buttons log an analytics event and then
 * call a share callback. bind casts the item, attaches the lazily built inner adapter, adds
 * spacing once, and submits the stats without the header entry. The header entry is kept aside to
 * supply the share analytics values and the share key. The holderEvent passed in through CREATOR
 * must implement ChatStatEvents, because every click handler casts to it.
 */
package com.evnetra.welnezo.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.app.core.views.common.DefaultShareGroupSmall
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.Stat
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import ng.ChatStatItemBinding
import com.evnetra.app.ui.list.adapter.AdapterUtils

class ChatStatHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    private val binding = bindViews(view)
    /**
     * Built on first access, so each holder creates one inner adapter and reuses it across
     * rebinds. It maps Stat.Ending rows to StatHolder and Stat.Lock rows to StatLockHolder, and
     * forwards this holder's event to both.
     */
    private val adapter: ItemAdapter by lazy {
        val builder = AdapterBuilder()
        builder.register(
            Stat.Ending::class,
            StatHolder.DIFF_CALLBACK,
            this@ChatStatHolder.holderEvent,
            StatHolder.CREATOR
        )
        builder.register(
            Stat.Lock::class,
            StatLockHolder.DIFF_CALLBACK,
            this@ChatStatHolder.holderEvent,
            StatLockHolder.CREATOR
        )
        AdapterUtils.buildAdapter(builder)
    }

    override fun bind(item: Any) {
        val data = item as Chat.Stat
        binding.run {
            recyclerStat.adapter = adapter
            // Each call to addItemDecoration adds one more decoration, so the count check stops a
            // recycled holder from stacking a new 8-unit spacing on every rebind.
            if (recyclerStat.itemDecorationCount == 0) {
                recyclerStat.addItemDecoration(
                    IntervalItemDecoration(0, 0, 0, 0, 8)
                )
            }
            // The header is filtered out because the inner adapter registers no holder for it; it
            // is only read by the share handler below.
            adapter.submitList(
                data.stats.filterNot { it is Stat.Header }
            )
            recyclerOverlay.setOnClickListener {
                (holderEvent as ChatStatEvents).onDetailClick()
            }
            textTitle.setOnClickListener {
                (holderEvent as ChatStatEvents).onDetailClick()
            }
            imgArrow.setOnClickListener {
                (holderEvent as ChatStatEvents).onDetailClick()
            }
            layoutShare.setOnClick { type ->
                data.stats.find { it is Stat.Header }?.let { stat ->
                    val shareType = when (type) {
                        DefaultShareGroupSmall.Type.FACEBOOK -> ShareType.FACEBOOK
                        DefaultShareGroupSmall.Type.LINK -> ShareType.LINK
                        DefaultShareGroupSmall.Type.TWITTER -> ShareType.TWITTER
                    }
                    val header = stat as Stat.Header
                    val context = root.context
                    // For example, a header with storyName "A" and chapterIndex 3 gives the story
                    // value "A_3"; the button value is the ShareType's toString.
                    val params = arrayOf(
                        "story" to "${header.storyName}_${header.chapterIndex}",
                        "ending_title" to header.endingName,
                        "button" to shareType.toString()
                    )
                    val analytics = FirebaseAnalytics.getInstance(context)
                    val eventName = AdapterUtils.formatEventName("share_ending_button")
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        bundle.putString(key, value)
                    }
                    analytics.logEvent(eventName, bundle)
                    (holderEvent as ChatStatEvents).onShare(shareType, header.shareKey)
                }
            }
        }
    }

    private fun bindViews(view: View) = ChatStatItemBinding.bind(view)

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_stat_item, parent, false
                )
                ChatStatHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Chat.Stat>() {
            override fun areItemsTheSame(oldItem: Chat.Stat, newItem: Chat.Stat): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Chat.Stat, newItem: Chat.Stat): Boolean =
                oldItem == newItem
        }
    }

    interface ChatStatEvents : HolderEvent {
        fun onShare(shareType: ShareType, shareKey: String)
        fun onDetailClick()
    }

}
