/*
 * Renders a home section of endings: a title whose embedded section name gets a LinkSpan and a
 * color span, above a horizontal list of ending cards. The companion creator inflates the layout
 * and builds the three-type inner adapter once, and bind then fills both from a
 * HomeSection.EndingSection. Scroll position leaves through attachScrollState as a copy of the
 * section and comes back through section.scrollState.
 */
package com.evnetra.welnezo.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.DetailEnding
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import ng.EndingSectionBinding
import base.BaseHolder
import pg.LinkSpan
import com.evnetra.app.ui.list.adapter.AdapterUtils
import tg.HomeSection

class HomeEndingSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    val adapter: ItemAdapter<DetailEnding>,
) : BaseHolder(view, holderEvent) {
    val binding = EndingSectionBinding.bind(view)

    override fun bind(item: Any) {
        val section = item as HomeSection.EndingSection
        // The scroll state is carried by a copy of the section sent through onSectionItemClick,
        // not kept in this reused holder, and holderEvent must implement HomeEndingEvents for the
        // cast to succeed.
        attachScrollState(binding.recyclerEndings, binding.root) { scrollState ->
            (events as HomeEndingEvents).onSectionItemClick(section.copy(scrollState = scrollState))
        }

        val title = binding.root.context.getString(R.string.home_another_endings_story_title, section.title)
        val spannableTitle = SpannableStringBuilder(title)
        // Both spans cover the first occurrence of section.title in the formatted string; a
        // 6-character title found at index 10 gives the range 10 to 16, end exclusive.
        val startIndex = title.indexOf(section.title)
        val endIndex = startIndex + section.title.length
        spannableTitle.setSpan(
            LinkSpan(this, section),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTitle.setSpan(
            ForegroundColorSpan(binding.root.context.getColor(R.color.p_r_i_m_a_r_y500)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass touches on to clickable spans in
        // its text.
        binding.textTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.textTitle.text = spannableTitle

        // The list is cut only when hasMore is set and there are more than 8 endings: 12 endings
        // become the first 8 plus a MoreEnding with moreLink, 9 items in all, while 8 or fewer, or
        // hasMore false, pass through unchanged.
        val endings = if (section.hasMore) {
            if (section.endings.size > 8) {
                // toMutableList copies the subList view, so appending never modifies
                // section.endings.
                section.endings.subList(0, 8).toMutableList().apply {
                    add(size, DetailEnding.MoreEnding(section.moreLink))
                }
            } else {
                section.endings
            }
        } else {
            section.endings
        }

        // Restoring in the submitList callback applies the saved position after the new list is
        // handed over, and a null state skips the restore.
        adapter.submitList(endings) {
            if (section.scrollState != null) {
                binding.recyclerEndings.layoutManager?.onRestoreInstanceState(section.scrollState)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HomeSection.EndingSection>() {
            override fun areContentsTheSame(
                oldItem: HomeSection.EndingSection,
                newItem: HomeSection.EndingSection): Boolean {
                // Ignoring scrollState means a scroll-only change is not a content change and
                // causes no rebind.
                return oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)
            }

            override fun areItemsTheSame(
                oldItem: HomeSection.EndingSection,
                newItem: HomeSection.EndingSection): Boolean {
                // Because endings and position are part of identity, changing either makes
                // DiffUtil see a different item rather than an updated one.
                return oldItem.id == newItem.id &&
                        oldItem.endings == newItem.endings &&
                        oldItem.position == newItem.position
            }
        }

        /**
         * The RecycledViewPool argument is unused.
         */
        val creator = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_ending_section_item, parent, false)
            val adapter: ItemAdapter<DetailEnding> = AdapterUtils.build(AdapterBuilder().apply {
                add(
                    DetailEnding.Ending::class,
                    DetailEndingHolder.diffCallback,
                    EndingClickHandler(holderEvent),
                    DetailEndingHolder.creator
                )
                add(
                    DetailEnding.PreviewEnding::class,
                    DetailPreviewEndingHolder.diffCallback,
                    PreviewEndingClickHandler(holderEvent),
                    DetailPreviewEndingHolder.creator
                )
                add(
                    DetailEnding.MoreEnding::class,
                    DetailMoreEndingHolder.diffCallback,
                    MoreEndingClickHandler(holderEvent),
                    DetailMoreEndingHolder.creator
                )
            })
            view.findViewById<RecyclerView>(R.id.recycler_endings).apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false).apply {
                    // Children are recycled into the pool when the list is detached.
                    recycleChildrenOnDetach = true
                }
                val horizontalPadding = AdapterUtils.dpToPx(16f, view.context)
                addItemDecoration(
                    IntervalItemDecoration(
                        itemInterval = AdapterUtils.dpToPx(8f, view.context),
                        paddingStart = horizontalPadding,
                        paddingEnd = horizontalPadding
                    )
                )
                onFlingListener = SnapFlingListener(holderEvent)
            }
            HomeEndingSectionHolder(view, holderEvent, adapter)
        }
    }

    /**
     * Only onSectionItemClick is called from this file.
     */
    interface HomeEndingEvents : HolderEvent {
        fun onLinkClick(link: String)
        fun onEndingSelected(episodeId: Int, episodeKey: String, position: Int)
        fun onPositionClick(position: Int)
        fun onSectionItemClick(item: HomeSection)
    }
}
