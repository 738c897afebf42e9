/*
 * Shows a titled horizontal row of continue-reading entries and keeps the row's scroll position
 * across rebinds. CREATOR sets up, once per holder, an item adapter with HomeContinueHolder
 * registered, whose clicks route through ContinueEventHandler. It also sets a horizontal
 * LinearLayoutManager, 12dp and 8dp spacing and a fling listener. Each bind sets the title, sends
 * section copies carrying the value from the setupRecycler callback as scrollState through
 * onSectionChanged, then submits the items and restores the saved layout state.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseHolder
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelReading
import databinding.HomeGenreSectionItemBinding
import feed.HomeSection
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.AdapterUtils

class HomeContinueSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    private val adapter: ItemAdapter<NovelReading>
) : BaseHolder(view, holderEvent) {
    // looks up the list and title views and fails with the missing view's resource name
    private val binding: HomeGenreSectionItemBinding = run {
        // id follows the lookup in progress, so the exception names whichever view was missing.
        var id = R.id.recycler_stories
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_stories)
        if (recycler != null) {
            id = R.id.text_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
            if (title != null) {
                return@run HomeGenreSectionItemBinding(view as ConstraintLayout, recycler, title, 0)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val section = item as HomeSection.ContinueSection
        val context = binding.root.context
        binding.run {
            title.text = section.title.toText(context)
            // setupRecycler runs on every bind, and its callback captures this bind's section; the
            // copy sent upward therefore keeps the current title, items and index and replaces
            // only scrollState.
            recycler.setupRecycler(this.root) {
                (holderEvent as HomeContinueSectionEvents).onSectionChanged(section.copy(scrollState = it))
            }
        }
        // The state is restored in the submitList callback, after the new items are handed over,
        // so the layout manager positions against the new list. The safe call skips the restore if
        // no layout manager is set.
        adapter.submitList(section.items) {
            binding.recycler.layoutManager?.onRestoreInstanceState(section.scrollState)
        }
    }

    interface HomeContinueSectionEvents : HolderEvent {
        fun onContinueImageBound(position: Int, view: ImageView, url: String)
        fun onSectionClick(section: String)
        fun onSectionChanged(section: HomeSection)
        fun onContinueClick(reading: NovelReading)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSection.ContinueSection>() {
            override fun areItemsTheSame(
                oldItem: HomeSection.ContinueSection,
                newItem: HomeSection.ContinueSection
            ): Boolean {
                // Identity includes the item list and index, so a section whose entries change is
                // replaced as a new item rather than updated in place.
                return oldItem.id == newItem.id && oldItem.items == newItem.items && oldItem.index == newItem.index
            }

            // the saved scroll state is left out of the content comparison
            override fun areContentsTheSame(
                oldItem: HomeSection.ContinueSection,
                newItem: HomeSection.ContinueSection
            ): Boolean {
                // Two sections that differ only in scrollState compare equal. A scroll update sent
                // through onSectionChanged therefore triggers no rebind of this row, which would
                // otherwise reapply the state while the user scrolls.
                return oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)
            }
        }

        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeContinueSectionHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_continue_section_item, parent, false)
                val adapterBuilder = AdapterBuilder()
                adapterBuilder.register(
                    NovelReading::class,
                    HomeContinueHolder.DIFF_CALLBACK,
                    ContinueEventHandler(holderEvent),
                    HomeContinueHolder.CREATOR
                )
                val adapter = AdapterUtils.createAdapter(adapterBuilder)
                val recycler = view.findViewById<RecyclerView>(R.id.recycler_stories)
                recycler.adapter = adapter
                val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                layoutManager.recycleChildrenOnDetach = true
                recycler.layoutManager = layoutManager
                val horizontalInterval = AdapterUtils.dpToPx(12f, view.context)
                val verticalInterval = AdapterUtils.dpToPx(8f, view.context)
                recycler.addItemDecoration(IntervalItemDecoration(verticalInterval, horizontalInterval, horizontalInterval))
                recycler.onFlingListener = ContinueFlingListener(holderEvent)
                HomeContinueSectionHolder(view, holderEvent, adapter)
            }
    }
}
