/*
 * Binds a home section that holds a titled horizontal list of novel covers. CREATOR builds, for
 * each section view, its own inner adapter, which renders NovelCover.OnStage items through
 * HomeGenreHolder, plus a horizontal layout manager and spacing. bind wires fling and click
 * handling, sets the title, submits the stories and then restores the saved scroll position. The
 * outer HolderEvent must implement HomeGenreSectionListener, because those casts are unchecked.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import databinding.HomeGenreSectionItemBinding
import home.HomeSection
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import section.BaseSectionHolder
import section.SectionFlingListener
import util.createAdapter
import com.evnetra.app.core.utils.dpToPx

class HomeGenreSectionHolder(
    view: View, cb: HolderEvent, val adapter: ItemAdapter<NovelCover.OnStage>
) : BaseSectionHolder<HomeSection.GenreSection>(view, cb) {

    val binding = HomeGenreSectionItemBinding.bind(view)

    override fun bind(item: HomeSection.GenreSection) {
        with (binding) {
            recyclerStories.setOnFlingListener(SectionFlingListener(this@HomeGenreSectionHolder, item))
            // A section click reports a copy of the section whose scrollState is the value passed
            // to this lambda. The hard cast throws ClassCastException if cb is not a
            // HomeGenreSectionListener.
            setupRecycler(recyclerStories, root) {
                (cb as HomeGenreSectionListener).onSectionClicked(item.copy(scrollState = it))
            }
            textTitle.text = item.title.resolve(root.context)

            // The scroll position is restored in the commit callback, after the new stories are in
            // the adapter. If no layout manager is set, the restore is skipped.
            adapter.submitList(item.stories) {
                recyclerStories.layoutManager?.onRestoreInstanceState(item.scrollState)
            }
        }
    }

    interface HomeGenreSectionListener: HolderEvent {
        fun onGenreSelected(
            index: Int, imageView: ImageView?, imageUrl: String, novelId: Int
        )
        fun onLinkClicked(link: String)
        fun onSectionClicked(section: HomeSection)
    }

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_genre_section_item, parent, false)

                val builder = AdapterBuilder()
                builder.add(NovelCover.OnStage::class, HomeGenreHolder.DIFF_CALLBACK,
                    // forwards item clicks of the inner list to the section's listener
                    object : HomeGenreHolder.HomeGenreListener {
                        // An inner cover tap is forwarded unchanged to the outer listener. This
                        // unchecked cast throws on the first tap if holderEvent is not a
                        // HomeGenreSectionListener.
                        override fun onGenreSelected(
                            index: Int, imageView: ImageView?, imageUrl: String, novelId: Int
                        ) {
                            (holderEvent as HomeGenreSectionListener).onGenreSelected(
                                index, imageView, imageUrl, novelId
                            )
                        }
                    }, HomeGenreHolder.CREATOR)
                val adapter = createAdapter(builder)

                with(view.findViewById<RecyclerView>(R.id.recycler_stories)) {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(
                        view.context, RecyclerView.HORIZONTAL, false
                    ).apply {
                        // Covers are recycled when this nested list detaches from the window, for
                        // example when the section row scrolls away.
                        recycleChildrenOnDetach = true
                    }

                    // The same 12dp, converted to pixels, spaces the covers apart and pads both
                    // ends of the list.
                    val interval = dpToPx(12f, view.context)
                    addItemDecoration(
                        IntervalItemDecoration(interval = interval, edgeInterval = interval)
                    )
                }

                HomeGenreSectionHolder(
                    view, holderEvent, adapter
                )
            }

        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<HomeSection.GenreSection>() {
            // scrollState is cleared on both sides before comparing, so a change in scroll
            // position alone does not rebind the section.
            override fun areContentsTheSame(
                oldItem: HomeSection.GenreSection,
                newItem: HomeSection.GenreSection
            ) = oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)

            // A changed stories list or index makes DiffUtil treat the section as a different
            // item, not as an updated one.
            override fun areItemsTheSame(
                oldItem: HomeSection.GenreSection,
                newItem: HomeSection.GenreSection
            ) = oldItem.key == newItem.key
                    && oldItem.stories == newItem.stories
                    && oldItem.index == newItem.index
        }
    }
}
