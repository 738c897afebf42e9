/*
 * Binds one banner entry. It loads the cover image, and a partner image when one is given, with a
 * crossfade, sets the title and subtitle texts, and reports a click on the item as the banner id
 * plus the cover view. The binding is built once, when the holder is constructed, so a layout that
 * lacks a required view fails at creation rather than on the first bind. HomeBannerSectionHolder
 * registers CREATOR and DIFF_CALLBACK in its pager adapter, which ties this holder to HomeBanner
 * items.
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
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.HomeBanner
import databinding.CoverItemBinding
import event.HolderEvent

class HomeBannerHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    // looks up every item view and fails with the missing view's resource name
    private val binding: CoverItemBinding = run {
        // id always holds the resource id of the lookup in progress, so when the chain falls
        // through it names the view that was missing; if img_partner is absent, for example, id is
        // R.id.img_partner at the throw.
        var id = R.id.img_cover
        val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.img_cover)
        if (cover != null) {
            id = R.id.img_novel_bottom_gradation
            val bottomGradation = ViewBindings.findChildViewById<ImageView>(view, R.id.img_novel_bottom_gradation)
            if (bottomGradation != null) {
                id = R.id.img_novel_top_gradation
                val topGradation = ViewBindings.findChildViewById<ImageView>(view, R.id.img_novel_top_gradation)
                if (topGradation != null) {
                    id = R.id.img_partner
                    val partner = ViewBindings.findChildViewById<ImageView>(view, R.id.img_partner)
                    if (partner != null) {
                        id = R.id.text_sub
                        val sub = ViewBindings.findChildViewById<TextView>(view, R.id.text_sub)
                        if (sub != null) {
                            id = R.id.text_title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
                            if (title != null) {
                                // The root cast requires the inflated layout's root to be a
                                // ConstraintLayout; any other root type throws ClassCastException
                                // here.
                                return@run CoverItemBinding(
                                    view as ConstraintLayout,
                                    cover,
                                    bottomGradation,
                                    topGradation,
                                    partner,
                                    sub,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val banner = item as HomeBanner
        val cover = binding.cover as ShapeableImageView
        Glide.with(cover).load(banner.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        val partnerImage = binding.secondaryImage as ImageView
        // Visibility is set in both branches because holders are recycled: without the GONE
        // branch, a banner with no partner URL would still show the partner image left over from
        // the previous banner.
        banner.partnerImageUrl?.let { partnerImageUrl ->
            Glide.with(partnerImage).load(partnerImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(partnerImage)
            partnerImage.visibility = View.VISIBLE
        } ?: run {
            partnerImage.visibility = View.GONE
        }
        binding.title.text = banner.title
        binding.subtitle.text = banner.subText
        // The listener is replaced on every bind so that it captures this banner. The holder event
        // must implement HomeBannerEvents, or the click throws ClassCastException.
        binding.root.setOnClickListener {
            (holderEvent as HomeBannerEvents).onBannerClick(banner.id, cover)
        }
    }

    interface HomeBannerEvents : HolderEvent {
        fun onBannerClick(bannerId: Int, view: ImageView)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeBanner>() {
            // Identity comes from the id alone, so a banner whose text or image changes is updated
            // in place; areContentsTheSame then uses equals to decide whether it needs rebinding.
            override fun areItemsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean = oldItem == newItem
        }

        /**
         * The recycled view pool argument is ignored. attachToRoot is false because the
         * RecyclerView attaches the view itself.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeBannerHolder =
            { parent, holderEvent, _ ->
                HomeBannerHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.home_banner_item, parent, false),
                    holderEvent
                )
            }
    }
}
