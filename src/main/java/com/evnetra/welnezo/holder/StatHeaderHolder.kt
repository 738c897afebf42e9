/*
 * Fills one stat header row of a RecyclerView from a Stat.Header. The constructor resolves the
 * child views once into a StatHeaderBinding. bind then writes the story, chapter, ending image and
 * name, and the percentage as text and as a progress bar. It also wires the share group, so a
 * click logs a Firebase Analytics event and then passes the share type and shareKey to the holder
 * event. CREATOR builds holders for an adapter, and DIFF_CALLBACK lets list diffing match rows by
 * id.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.app.core.views.common.DefaultShareGroup
import com.evnetra.app.core.views.common.PercentProgressView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.Stat

import app.ui.binding.StatHeaderBinding
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.AdapterUtils
import viewmodel.FragmentViewModelOwner
import androidx.viewbinding.ViewBindings

import android.os.Bundle

/**
 * The holderEvent given here must implement ShareHolderEvent, because the share click casts it to
 * that interface and would throw ClassCastException otherwise.
 */
class StatHeaderHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    interface ShareHolderEvent : HolderEvent {
        /**
         * Receives the mapped share type and the shareKey of the row that was clicked, after the
         * analytics event has been logged.
         */
        fun onShare(
            type: ShareType,
            shareKey: String,
        )
    }

    // Looks up every child view; the first missing one is reported by its resource name
    val binding: StatHeaderBinding =
        run {
            // id is set to each child's ID before that child is looked up, so when a lookup
            // returns null the code drops out of the nested ifs with that ID still in place for
            // the error below.
            var id = R.id.img_ending
            val imgEnding = ViewBindings.findChildViewById(view, R.id.img_ending) as ShapeableImageView?
            if (imgEnding != null) {
                id = R.id.img_ending_trans
                val imgEndingTrans = ViewBindings.findChildViewById(view, R.id.img_ending_trans) as ShapeableImageView?
                if (imgEndingTrans != null) {
                    id = R.id.img_unlock
                    val imgUnlock = ViewBindings.findChildViewById(view, R.id.img_unlock) as ImageView?
                    if (imgUnlock != null) {
                        id = R.id.layout_share
                        val layoutShare = ViewBindings.findChildViewById(view, R.id.layout_share) as DefaultShareGroup?
                        if (layoutShare != null) {
                            id = R.id.progress_percent
                            val progressPercent = ViewBindings.findChildViewById(view, R.id.progress_percent) as PercentProgressView?
                            if (progressPercent != null) {
                                id = R.id.text_chapter_title
                                val textChapterTitle = ViewBindings.findChildViewById(view, R.id.text_chapter_title) as TextView?
                                if (textChapterTitle != null) {
                                    id = R.id.text_ending
                                    val textEnding = ViewBindings.findChildViewById(view, R.id.text_ending) as TextView?
                                    if (textEnding != null) {
                                        id = R.id.text_percentage
                                        val textPercentage = ViewBindings.findChildViewById(view, R.id.text_percentage) as TextView?
                                        if (textPercentage != null) {
                                            id = R.id.text_stat_guide
                                            val textStatGuide = ViewBindings.findChildViewById(view, R.id.text_stat_guide) as TextView?
                                            if (textStatGuide != null) {
                                                id = R.id.text_stat_guide_list
                                                val textStatGuideList = ViewBindings.findChildViewById(view, R.id.text_stat_guide_list) as TextView?
                                                if (textStatGuideList != null) {
                                                    id = R.id.text_story_name
                                                    val textStoryName = ViewBindings.findChildViewById(view, R.id.text_story_name) as TextView?
                                                    if (textStoryName != null) {
                                                        id = R.id.view_stat_header_divider
                                                        val viewStatHeaderDivider = ViewBindings.findChildViewById(view, R.id.view_stat_header_divider)
                                                        if (viewStatHeaderDivider != null) {
                                                            // Reached only when all twelve children were found;
                                                            // the root view is cast to ConstraintLayout, so the
                                                            // layout root must be one.
                                                            return@run StatHeaderBinding(
                                                                view as ConstraintLayout,
                                                                imgEnding,
                                                                imgEndingTrans,
                                                                imgUnlock,
                                                                layoutShare,
                                                                progressPercent,
                                                                textChapterTitle,
                                                                textEnding,
                                                                textPercentage,
                                                                textStatGuide,
                                                                textStatGuideList,
                                                                textStoryName,
                                                                viewStatHeaderDivider,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            // getResourceName returns the full package:type/entry name, so the message points at
            // the exact layout child that is absent.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * obj must be a Stat.Header or the cast throws; every view and the click listener are set
     * again on each call because a recycled holder keeps whatever the previous item left behind.
     */
    override fun bind(obj: Any) {
        val item = obj as Stat.Header
        with(binding) {
            // The Glide request for imageUrl passes through
            // FragmentViewModelOwner.applyRequestOptions, and loading into the same ImageView
            // replaces its earlier request, so a reused row does not keep the old image.
            FragmentViewModelOwner
                .applyRequestOptions(
                    Glide
                        .with(imgEnding)
                        .load(item.imageUrl),
                ).into(imgEnding)
            textStoryName.text = item.storyName
            // The episode_index resource is a format pattern that is filled with chapterIndex.
            textChapterTitle.text = itemView.context.getString(R.string.episode_index).format(item.chapterIndex)
            // Hidden on every bind; GONE also removes the button's space from the layout.
            layoutShare.close.visibility = View.GONE
            textEnding.text = item.endingName
            // percentage is on a 0 to 100 scale, so 37.46 shows "37.5%" here and becomes 0.3746
            // for the bar below; the decimal separator follows the default locale.
            textPercentage.text = "%.1f%%".format(item.percentage)
            progressPercent.setPercent(item.percentage / 100.0f)
            // Both guide texts pass the percentage to their own string resources, so those
            // patterns decide how it appears.
            textStatGuide.text =
                itemView.context
                    .getString(R.string.stat_percent_guide)
                    .format(item.percentage)
            textStatGuideList.text =
                itemView.context
                    .getString(R.string.stat_percent_summary)
                    .format(item.percentage)
            // Replaced on every bind so the lambda captures the current item; otherwise a reused
            // holder would report the previous row's story and shareKey.
            layoutShare.setOnClick {
                // Maps the share group's button position to the model's share type
                val shareType =
                    when (it.ordinal) {
                        // Any position past 2 falls back to LINK, the same as position 1.
                        0 -> ShareType.FACEBOOK
                        1 -> ShareType.LINK
                        2 -> ShareType.TWITTER
                        else -> ShareType.LINK
                    }
                val context = binding.root.context
                // For storyName "Rain" and chapterIndex 3 the story value is "Rain_3", and button
                // carries shareType.toString().
                val pairs =
                    arrayOf(
                        "story" to "${item.storyName}_${item.chapterIndex}",
                        "button" to shareType.toString(),
                    )
                val analytics = FirebaseAnalytics.getInstance(context)
                val eventName = AdapterUtils.toEventName("share_stats_in_percent")
                val bundle = Bundle()
                for ((key, value) in pairs) {
                    bundle.putString(key, value)
                }
                // The event is logged before onShare is called, so it is recorded even if the
                // callback then throws.
                analytics.logEvent(eventName, bundle)
                (holderEvent as ShareHolderEvent).onShare(shareType, item.shareKey)
            }
        }
    }

    companion object {
        /**
         * Matches the adapter's factory signature; the RecycledViewPool argument is ignored, and
         * attachToRoot false leaves attaching the view to RecyclerView.
         */
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, RecyclerView.RecycledViewPool) -> StatHeaderHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.stat_header_item, parent, false)
                StatHeaderHolder(view, holderEvent)
            }

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Stat.Header>() {
                // Rows are treated as the same item when ids match; areContentsTheSame then uses
                // equals to decide whether bind must run again.
                override fun areItemsTheSame(
                    oldItem: Stat.Header,
                    newItem: Stat.Header,
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: Stat.Header,
                    newItem: Stat.Header,
                ): Boolean = oldItem == newItem
            }
    }
}
