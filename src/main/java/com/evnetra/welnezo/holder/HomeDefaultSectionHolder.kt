/*
 * Shows one home section as a titled row holding a horizontal list of novel covers. For each row,
 * the companion's CREATOR builds an adapter of HomeDefaultHolder items, a horizontal layout
 * manager and the shared recycled view pool. bind then sets the title, subtitle and colors from a
 * HomeSection.Item, attaches fling and scroll handling, submits the section's covers and restores
 * the saved scroll state. The scroll state lives in the item itself and comes back through
 * onSectionClick, while DIFF_CALLBACK ignores it when comparing contents.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseHolder
import base.FlingListener
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import com.evnetra.welnezo.navigation.DetailSection
import databinding.HomeDefaultSectionItemBinding
import home.HomeSection
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import util.buildAdapter
import com.evnetra.app.core.utils.dpToPx

class HomeDefaultSectionHolder(
    view: View,
    boundTo: HolderEvent,
    adapter: ItemAdapter<NovelCover>,
) : BaseHolder(view, boundTo) {

    val binding = HomeDefaultSectionItemBinding.bind(view)

    /**
     * Starts as the MWS key and is replaced by each bound section's key.
     */
    var selectedSection = DetailSection.MWS.value

    /**
     * Created per holder in CREATOR and already attached to recyclerStories there, so bind only
     * submits lists to it.
     */
    val storyAdapter = adapter

    interface Listener : HolderEvent {
        fun loadImage(holderId: Int, imageView: ImageView, url: String)
        fun loadImageResized(holderId: Int, imageView: ImageView, url: String, newSize: Int)
        fun onSectionSelected(section: String)
        fun onSectionClick(section: HomeSection)
    }

    override fun bind(item: Any) {

        // Throws ClassCastException for any item that is not a HomeSection.Item.
        val section = item as HomeSection.Item

        binding.run {

            selectedSection = section.sectionKey

            val res = root.context
            textTitle.text = section.title.resolve(res)
            // A null subtitle makes the comparison false, so the subtitle is shown only when it
            // resolves to non-blank text.
            textSubtitle.isVisible = section.subtitle?.resolve(res)?.isBlank() == false
            textSubtitle.text = section.subtitle?.resolve(res).orEmpty()

            // Only the MWS section shows the background view and uses the w_h_i_t_e title color;
            // every other section hides it and uses g_r_a_y900.
            val (hideBackground, mwsSubTitleColor) = if (section.sectionKey == DetailSection.MWS.value) {
                false to textTitle.context.getColor(R.color.w_h_i_t_e)
            } else {
                true to textTitle.context.getColor(R.color.g_r_a_y900)
            }
            viewBackground.isVisible = !hideBackground
            textTitle.setTextColor(mwsSubTitleColor)

            recyclerStories.run {
                onFlingListener = FlingListener(
                    holder = this@HomeDefaultSectionHolder,
                    section = section
                )
                // The callback copies the section with the value it receives as scrollState and
                // reports it through onSectionClick; the unsafe cast throws if holderEvent is not
                // a Listener.
                bindRecycler(recyclerView = this, root = root) {
                    (holderEvent as Listener).onSectionClick(section.copy(scrollState = it))
                }
            }

            // The restore runs in the submitList callback, after the new covers are handed to the
            // adapter; a null scrollState leaves the current scroll position in place.
            storyAdapter.submitList(section.covers) {
                section.scrollState?.let { recyclerStories.layoutManager?.onRestoreInstanceState(it) }
            }
        }
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeDefaultSectionHolder = { parent, holderEvent, viewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_default_section_item, parent, false)
            val adapter by lazy {
                buildAdapter(AdapterBuilder().apply {
                    add(
                        type = NovelCover.OnStage::class,
                        diff = HomeDefaultHolder.DIFF_CALLBACK,
                        binder = ItemEventBinder(boundTo = holderEvent),
                        creator = HomeDefaultHolder.CREATOR
                    )
                })
            }
            HomeDefaultSectionHolder(
                view = view,
                boundTo = holderEvent,
                adapter = adapter
            ).apply {
                binding.recyclerStories.apply {
                    this.adapter = adapter
                    // When this list is detached, its children are returned to the pool shared by
                    // all rows, so other rows can reuse the cover holders.
                    layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false).apply {
                        recycleChildrenOnDetach = true
                    }
                    setRecycledViewPool(viewPool)
                    // 12dp, converted to pixels, is given as both the start and the end interval.
                    val interval = dpToPx(12f, view.context)
                    addItemDecoration(IntervalItemDecoration(start = interval, end = interval))
                }
            }
        }
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeSection.Item> = object : DiffUtil.ItemCallback<HomeSection.Item>() {
            override fun areItemsTheSame(oldItem: HomeSection.Item, newItem: HomeSection.Item): Boolean {
                // Rows count as the same item only when key, covers and id all match, so a row
                // whose cover list changed is treated as a different item.
                return oldItem.sectionKey == newItem.sectionKey && oldItem.covers == newItem.covers && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: HomeSection.Item, newItem: HomeSection.Item): Boolean {
                // Clearing scrollState on both copies means a row that only scrolled compares
                // equal and is not rebound.
                return oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)
            }
        }
    }
}
