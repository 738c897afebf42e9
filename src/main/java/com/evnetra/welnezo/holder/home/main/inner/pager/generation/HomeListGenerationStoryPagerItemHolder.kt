/*
 * Binds one page of the home generation-story pager, where each page shows a column of up to three
 * story covers. CREATOR inflates the page, builds the holder and assigns its binding, which must
 * happen before bind runs. bind hands each slot of the TripleGenerationStoryColumn to bindAgeItem,
 * which fills or hides one row and wires its tap to the GenerationListener. DIFF_CALLBACK
 * identifies a column by the story ids in its slots.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager.generation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.GlideRequestUtils
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.GenerationStoryColumn
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.NovelItemBinding
import app.ui.binding.HomeAgePageItemBinding

class HomeListGenerationStoryPagerItemHolder internal constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {
    /**
     * Only CREATOR assigns this, so a holder built with the constructor alone throws
     * UninitializedPropertyAccessException on its first bind.
     */
    private lateinit var binding: HomeAgePageItemBinding

    override fun bind(item: Any) {
        val section = item as GenerationStoryColumn.TripleGenerationStoryColumn
        val ages = section.triple

        // The first slot is read with plain indexing, so an empty triple throws; the other two
        // slots use getOrNull and may be absent.
        bindAgeItem(
            age = ages[0],
            item = binding.firstItem,
            analyticsSection = section.analyticsSectionParam,
            row = bindingAdapterPosition.plus(1),
            withDivider = true
        )
        // All three slots get the same row, which is the page's 1-based position:
        // bindingAdapterPosition 0 gives row 1, and NO_POSITION (-1) gives 0.
        bindAgeItem(
            age = ages.getOrNull(1),
            item = binding.secondItem,
            analyticsSection = section.analyticsSectionParam,
            row = bindingAdapterPosition.plus(1),
            withDivider = true
        )
        // The third slot is the bottom of the column, so it is bound without a divider.
        bindAgeItem(
            age = ages.getOrNull(2),
            item = binding.thirdItem,
            analyticsSection = section.analyticsSectionParam,
            row = bindingAdapterPosition.plus(1),
            withDivider = false
        )
    }

    fun bindAgeItem(
        age: GenerationStoryCover?,
        item: NovelItemBinding,
        analyticsSection: String,
        row: Int,
        withDivider: Boolean
    ) {
        val root = item.rootLayout
        if (age != null) {
            root.visibility = View.VISIBLE
            GlideRequestUtils.applyDefaultOptions(
                Glide.with(item.novelCover).load(age.coverImageUrl).placeholder(R.drawable.ic_placeholder_square)
            ).into(item.novelCover)
            item.titleText.text = age.title
            item.subtitleText.text = age.buildSubtitle(binding.rootLayout.context)
            item.adultIcon.visibility = if (age.isAdult) View.VISIBLE else View.GONE
            item.bottomDivider.visibility = if (withDivider) View.VISIBLE else View.GONE
            // A tap sends the cover's id, play type and title, together with the column's section
            // and row, to onAgeClick; holderEvent must implement GenerationListener or the cast
            // throws.
            root.setOnClickListener {
                (holderEvent as GenerationListener)
                    .onAgeClick(age.storyId, age.playType, analyticsSection, row, age.title)
            }
            (holderEvent as GenerationListener)
                .onStoryClick(age.storyId,
                    row,
                    age.playType,
                    analyticsSection = analyticsSection,
                    title = age.title,
                    labelGa = age.labelGaParam,
                    statusGa = age.statusGaParam)
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the page layout instead
            // of collapsing it.
            root.visibility = View.INVISIBLE
        }
    }

    interface GenerationListener : HolderEvent {
        fun onStoryClick(
            storyId: Int,
            rowPosition: Int,
            playType: PlayType,
            analyticsSection: String,
            title: String,
            labelGa: String,
            statusGa: String
        )

        /**
         * row is nullable here, although bindAgeItem always passes a number.
         */
        fun onAgeClick(storyId: Int, playType: PlayType, section: String, row: Int?, title: String)
    }

    companion object {
        internal val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, pool: RecyclerView.RecycledViewPool) -> HomeListGenerationStoryPagerItemHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_age_page_item, parent, false)

                HomeListGenerationStoryPagerItemHolder(view, holderEvent).apply {
                    binding = HomeAgePageItemBinding.bind(view)
                }
            }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<GenerationStoryColumn.TripleGenerationStoryColumn> = GenerationDiffCallback()

        private class GenerationDiffCallback : DiffUtil.ItemCallback<GenerationStoryColumn.TripleGenerationStoryColumn>() {
            // Contents are compared with equals, so any field change in a column that matches by
            // ids causes a rebind.
            override fun areContentsTheSame(
                oldItem: GenerationStoryColumn.TripleGenerationStoryColumn,
                newItem: GenerationStoryColumn.TripleGenerationStoryColumn
            ): Boolean {
                return oldItem == newItem
            }

            // Two columns are the same item when their story ids match slot by slot, and a missing
            // slot counts as null: [1,2] and [1,2] match, but [1,2] and [1,2,3] do not.
            override fun areItemsTheSame(
                oldItem: GenerationStoryColumn.TripleGenerationStoryColumn,
                newItem: GenerationStoryColumn.TripleGenerationStoryColumn
            ): Boolean {
                val oldAges = oldItem.triple
                val newAges = newItem.triple

                return oldAges.getOrNull(0)?.storyId == newAges.getOrNull(0)?.storyId &&
                        oldAges.getOrNull(1)?.storyId == newAges.getOrNull(1)?.storyId &&
                        oldAges.getOrNull(2)?.storyId == newAges.getOrNull(2)?.storyId

            }

        }
    }
}
