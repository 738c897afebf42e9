/*
 * Fills one ranking list row from a RankingListHolderData.Story: the cover image, rank number,
 * rank change text and icon, the title with an optional tag, a description built by the story, and
 * a divider. CREATOR inflates home_list_ranking_story_item and ignores the view pool. bind writes
 * every view, sets a row click listener and reports to the StoryListener. DIFF_CALLBACK decides
 * when rows are matched and redrawn. The holderEvent supplied at creation must implement
 * StoryListener, because both bind and the click listener cast it.
 */
package com.evnetra.welnezo.holder.more

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.RankItemBinding
import event.HolderEvent
import kotlin.math.abs

@SuppressLint("SetTextI18n")
class RankingListStoryHolder(
    view: View,
    holderEvent: HolderEvent
    ) : AutoBindViewHolder(view, holderEvent) {

    val binding = RankItemBinding.bind(view)

    override fun bind(data: Any) {
        data as RankingListHolderData.Story

        // Glide.with on the ImageView ties the load to that view, so a later bind into the same
        // view replaces the earlier request.
        Glide.with(binding.storyImage)
            .load(data.rankingStory.coverImageUrl)
            .applyDefaultOptions()
            .into(binding.storyImage)

        binding.rankNumberText.text = data.rankingStory.rank.toString()

        val textRankDesc = binding.textRankDesc
        // The rank change shows only when showAmountChange holds. abs drops the sign, so an
        // amountChange of -3 displays "3".
        textRankDesc.visibility = if(data.rankingStory.showAmountChange) VISIBLE else GONE
        textRankDesc.text = abs(data.rankingStory.amountChange).toString()
        // When changeColor is null, setTextColor is not called, so a recycled view keeps the
        // previous row's color.
        data.rankingStory.changeColor?.let {
            textRankDesc.setTextColor(binding.root.context.getColor(it))
        }
        binding.rankImage.setImageResource(data.rankingStory.icon)
        binding.titleText.text = data.rankingStory.title
        binding.imgTitleTag.apply {
            isVisible = data.rankingStory.showTitleTag
            // When titleTagIcon is null, the image is not reset. The tag shows stale content only
            // if showTitleTag is true.
            data.rankingStory.titleTagIcon?.let(::setImageResource)
        }
        binding.rankDescText.text = data.rankingStory.buildTitle(
            binding.root.context,
            data.rankingStory.isAdult
        )

        // Only a row marked isFirst hides its divider. Both branches set visibility, so a recycled
        // row never keeps the previous row's divider state.
        binding.viewDivider.visibility = if (data.rankingStory.isFirst) GONE else VISIBLE

        // Top and bottom padding are forced to 0 on every bind, while left and right keep whatever
        // the layout set.
        binding.root.setPadding(
            binding.root.paddingLeft,
            0,
            binding.root.paddingRight,
            0
        )

        // The listener captures this bind's data and is replaced on the next bind, so a tap
        // reports the story currently shown. The position it sends is read at tap time.
        val clickListener = View.OnClickListener {
            (holderEvent as StoryListener).onStoryAction(
                data.rankingStory.storyId,
                bindingAdapterPosition,
                data.rankingStory.playType,
                data.analyticsSectionParam,
                data.rankingStory.title
            )
        }

        // onStoryClick runs during bind, not on a tap, and passes rank where onStoryAction passes
        // the adapter position. For a row with rank 3 at adapter position 5, pos is 3 here and 5
        // on a tap.
        binding.root.setOnClickListener(clickListener)
        (holderEvent as StoryListener).onStoryClick(
            data.rankingStory.storyId,
            data.rankingStory.rank,
            data.rankingStory.playType,
            data.rankingStory.title,
            data.analyticsSectionParam,
            data.rankingStory.labelGAParam,
            data.rankingStory.statusGaParam
        )
    }

    interface StoryListener: HolderEvent {
        fun onStoryClick(storyId: Int, pos: Int, playType: PlayType, title: String, section: String, label: String, status: String)
        fun onStoryAction(storyId: Int, pos: Int, playType: PlayType, title: String, section: String)
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> RankingListStoryHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_list_ranking_story_item, parent, false)
            RankingListStoryHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingListHolderData.Story>() {
            override fun areContentsTheSame(
                oldItem: RankingListHolderData.Story,
                newItem: RankingListHolderData.Story
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: RankingListHolderData.Story,
                newItem: RankingListHolderData.Story
            ): Boolean {
                // b also requires equal rank, amountChange and icon. A story whose rank
                // moves therefore fails b even though its storyId is unchanged.
                return oldItem.rankingStory.storyId == newItem.rankingStory.storyId &&
                    oldItem.rankingStory.rank == newItem.rankingStory.rank &&
                    oldItem.rankingStory.amountChange == newItem.rankingStory.amountChange &&
                    oldItem.rankingStory.icon == newItem.rankingStory.icon
            }
        }
    }
}
