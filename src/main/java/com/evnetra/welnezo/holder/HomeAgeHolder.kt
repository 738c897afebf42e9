/*
 * Shows one page of the age carousel, holding two stage cards that each take their title, editor,
 * subtitle, cover image and click handler from a NovelCover.OnStage. CREATOR inflates the page,
 * and the binding is resolved once at construction by looking up both card containers. bind then
 * splits the AgeItem pair and fills each slot through bindStage. HomeAgeEvents declares the
 * image-loading callback a host can provide.
 */
package com.evnetra.welnezo.holder

import android.os.Build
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
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import event.HolderEvent
import bindings.AgeBinding
import bindings.EditorsItemBinding
import imagetransition.CrossFade
import listeners.StageClickListener
import sections.HomeSection
import views.ViewFinder

class HomeAgeHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    interface HomeAgeEvents : HolderEvent {
        fun loadImage(
            index: Int,
            imageView: ImageView,
            url: String?,
            placeholder: Int,
        )
    }

    companion object {
        /**
         * Has the (parent, event, pool) shape the adapter registration expects; the pool argument
         * is ignored, and the view is inflated without attaching to the parent because
         * RecyclerView attaches it itself.
         */
        @JvmField
        val CREATOR: (ViewGroup, holderEvent: HolderEvent, noName: RecyclerView.RecycledViewPool) -> HomeAgeHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_age_page_item, parent, false)
                HomeAgeHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSection.AgeSection.AgeItem>() {
            override fun areItemsTheSame(oldItem: HomeSection.AgeSection.AgeItem, newItem: HomeSection.AgeSection.AgeItem) = oldItem == newItem
            // Contents count as unchanged when the first ids match and the second ids match; a
            // missing second on both sides gives null == null, so a one-card page compared with an
            // equal one-card page is unchanged.
            override fun areContentsTheSame(oldItem: HomeSection.AgeSection.AgeItem, newItem: HomeSection.AgeSection.AgeItem) = oldItem.first.id == newItem.first.id && oldItem.second?.id == newItem.second?.id
        }
    }

    // Looks up the required child views and fails if one of them is missing
    var binding: EditorsItemBinding = run {
        // missingId names the view that failed, so the exception reports the first absent
        // container: with item_0 present and item_1 absent, the message names layout_age_item_1.
        var missingId = R.id.layout_age_item_0
        val item0View = ViewFinder.findChildView(view, R.id.layout_age_item_0)
        if (item0View != null) {
            val item0 = AgeBinding.bind(item0View)
            val item1View = ViewFinder.findChildView(view, R.id.layout_age_item_1)
            if (item1View != null) {
                val item1 = AgeBinding.bind(item1View)
                return@run EditorsItemBinding(view as ConstraintLayout, item0, item1, 1)
            }
            missingId = R.id.layout_age_item_1
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val items = item as HomeSection.AgeSection.AgeItem
        bindStage(items.first, binding.layoutAgeItem0 as AgeBinding)
        bindStage(items.second, binding.layoutAgeItem1 as AgeBinding)
    }

    /**
     * A null stage hides the slot with INVISIBLE rather than GONE, so the empty slot keeps its
     * space and the other card stays in place; the visible branch resets visibility because a
     * recycled holder may have hidden this slot earlier.
     */
    fun bindStage(stage: NovelCover.OnStage?, binding: AgeBinding) {
        if (stage == null) {
            binding.root.visibility = View.INVISIBLE
            return
        }

        binding.run {
            root.visibility = View.VISIBLE
            (fourth as TextView).text = stage.title
            // The line spacing multiplier is 1.1875 on Android 10 (Q) and above and 1 below, and
            // both branches set it so no value carries over between binds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (fourth as TextView).setLineSpacing(0f, 1.1875f)
            } else {
                (fourth as TextView).setLineSpacing(0f, 1f)
            }
            (second as TextView).text = stage.editor
            (third as TextView).text = stage.subtitle
            Glide.with(first as ShapeableImageView).load(stage.imageUrl).transition(CrossFade.create()).b()
                .into(first as ShapeableImageView)
            // A new listener is set on every bind and replaces the previous item's listener, so
            // clicks go to the stage now shown.
            root.setOnClickListener(StageClickListener(this@HomeAgeHolder, stage, binding, 0))
        }
    }
}
