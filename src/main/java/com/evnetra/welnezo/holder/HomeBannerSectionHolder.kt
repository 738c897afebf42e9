/*
 * Shows a carousel of banners in an InfiniteViewPager2 with a dot indicator. CREATOR builds a
 * BannerItemAdapter with HomeBannerHolder registered, and banner clicks route through
 * BannerClickHandler. It attaches that adapter to the pager once for each new holder, so a later
 * bind only replaces the list. Each bind sets the dot count, records a tracking entry for the
 * first banner, submits the banners, and then restores the section's stored pager position. When
 * the pager's bindAdapter callback passes 1, a section click for the banner section is reported.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.app.ui.list.view.InfiniteViewPager2
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.HomeBanner
import com.evnetra.welnezo.navigation.DetailSection
import com.evnetra.welnezo.ui.common.DotPagerIndicator
import databinding.EditorsItemBinding
import feed.HomeSection
import com.evnetra.app.ui.list.adapter.BannerItemAdapter
import event.HolderEvent
import tracking.PageHelper

class HomeBannerSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    private val adapter: BannerItemAdapter<HomeBanner>
) : AutoBindViewHolder(view, holderEvent) {
    // looks up the indicator and pager and fails with the missing view's resource name
    private val binding: EditorsItemBinding = run {
        // id follows the lookup in progress, so the exception names whichever of the two views was
        // missing.
        var id = R.id.pager_indicator
        val indicator = ViewBindings.findChildViewById<DotPagerIndicator>(view, R.id.pager_indicator)
        if (indicator != null) {
            id = R.id.viewpager_banner
            val pager = ViewBindings.findChildViewById<InfiniteViewPager2>(view, R.id.viewpager_banner)
            if (pager != null) {
                return@run EditorsItemBinding(view as ConstraintLayout, indicator, pager, 2)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * One PageHelper per holder, reused across binds.
     */
    private val pageHelper = PageHelper()

    override fun bind(item: Any) {
        val section = item as HomeSection.BannerSection
        (binding.indicator as DotPagerIndicator).setIndicators(section.banners.size)
        // The guard is needed because banners[0] would throw IndexOutOfBoundsException on an empty
        // list; only the first banner is tracked.
        if (section.banners.isNotEmpty()) {
            pageHelper.track(
                DetailSection.BANNER.value,
                section.banners[0].title,
                section.banners[0].id,
                0
            )
        }
        // The page is set inside the submitList callback, after the new banners are handed over,
        // so section.position refers to the new list rather than the old one.
        adapter.submitList(section.banners) {
            (binding.pager as InfiniteViewPager2).setCurrentItem(section.position)
        }
    }

    interface HomeBannerSectionEvents : HolderEvent {
        fun onRefresh()
        fun onBannerImageBound(position: Int, view: ImageView, url: String)
        fun onSectionClick(section: String)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSection.BannerSection>() {
            // Identity includes the banner list and the position. A section whose banners or
            // position differ is therefore treated as a different item and replaced, not updated
            // in place.
            override fun areItemsTheSame(oldItem: HomeSection.BannerSection, newItem: HomeSection.BannerSection): Boolean =
                oldItem.title == newItem.title && oldItem.banners == newItem.banners && oldItem.position == newItem.position
            override fun areContentsTheSame(oldItem: HomeSection.BannerSection, newItem: HomeSection.BannerSection): Boolean = oldItem == newItem
        }

        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeBannerSectionHolder =
            { parent, holderEvent, _ ->
                LayoutInflater.from(parent.context).inflate(R.layout.home_banner_section_item, parent, false).run {
                    // Each created holder gets its own adapter and passes it to the constructor,
                    // so pages of different sections never share an adapter.
                    val adapter = AdapterBuilder().apply {
                        register(HomeBanner::class, HomeBannerHolder.DIFF_CALLBACK, BannerClickHandler(holderEvent), HomeBannerHolder.CREATOR)
                    }.run { BannerItemAdapter<HomeBanner>(this) }
                    // The adapter and callback are attached once at creation; bind never rebinds
                    // the pager.
                    findViewById<InfiniteViewPager2>(R.id.viewpager_banner).bindAdapter(adapter) {
                        if (it == 1) {
                            (holderEvent as HomeBannerSectionEvents).onSectionClick(DetailSection.BANNER.value)
                        }
                    }
                    HomeBannerSectionHolder(this, holderEvent, adapter)
                }
            }
    }
}
