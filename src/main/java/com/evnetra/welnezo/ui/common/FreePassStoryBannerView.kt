/*
 * Shows a paged banner of three fixed benefit items: construction inflates the layout and binds a
 * holder adapter to an infinite pager, and bindBanners fills that adapter. The block passed to
 * submit gives the dot indicator three dots, links page selection to the dot focus, starts
 * auto-play every 3000 ms and resets to item 0. The views are found lazily, so they resolve on
 * first use, after the layout has been inflated.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.evnetra.app.ui.list.view.InfiniteViewPager2
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.FreePassStoryBenefitBannerHolder
import com.evnetra.welnezo.model.PremiumStoryBenefitBanner
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.HolderAdapter
import text.ResourceText

class FreePassStoryBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Resolved on first access, which is the bindAdapter call in init, right after inflation;
     * touched earlier, it would find no view.
     */
    private val infiniteViewPager by lazy { findViewById<InfiniteViewPager2>(R.id.infinite_view_pager_benefit) }
    private val dotIndicator by lazy { findViewById<DotPagerIndicator>(R.id.dot_pager_indicator) }

    private val adapter by lazy {
        val builder = AdapterBuilder<PremiumStoryBenefitBanner>()
        builder.registerTransparent(
            PremiumStoryBenefitBanner::class,
            FreePassStoryBenefitBannerHolder.DIFF_CALLBACK,
            DefaultActionHandler(),
            FreePassStoryBenefitBannerHolder.CREATOR
        )
        HolderAdapter(builder)
    }

    /**
     * Moves the indicator's focus to the index the pager reports as selected.
     */
    class PageFocusCallback(private val view: FreePassStoryBannerView) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(index: Int) {
            view.dotIndicator.setFocusIndex(index)
        }
    }

    init {
        // Inflation has to come first, because the lazy view lookups on the next line run now and
        // need the inflated children.
        inflate(context, R.layout.free_pass_story_banner_view, this)
        InfiniteViewPager2.bindAdapter(infiniteViewPager, adapter)
    }

    fun bindBanners() {
        visibility = View.VISIBLE
        // The list holds three banners; this count has to match setIndicators(3) below, or the
        // dots and pages differ.
        val list = listOf(
            PremiumStoryBenefitBanner(
                R.raw.benefit_1,
                ResourceText(R.string.store_screen_label_story_bennefit_one).resolve(context),
                ResourceText(R.string.store_screen_label_benefit_one).resolve(context)
            ),
            PremiumStoryBenefitBanner(
                R.raw.benefit_2,
                ResourceText(R.string.store_screen_label_story_bennefit_two).resolve(context),
                ResourceText(R.string.store_screen_label_benefit_two).resolve(context)
            ),
            PremiumStoryBenefitBanner(
                R.raw.benefit_3,
                ResourceText(R.string.store_screen_label_story_bennefit_three).resolve(context),
                ResourceText(R.string.store_screen_label_benefit_three).resolve(context)
            ),
        )
        adapter.submit(list) {
            dotIndicator.apply {
                focusedShapeId = R.drawable.shape_indicator_dot_focused_primary_500
                dimShapeId = R.drawable.shape_dot_gray300_6dp
                setIndicators(3)
            }
            infiniteViewPager.run {
                setPageCallback(PageFocusCallback(this@FreePassStoryBannerView))
                // The timer is only set up while timerJob is null, so a repeat call to bindBanners
                // doesn't configure and start it again.
                if (timerJob == null) {
                    autoPlay = true
                    intervalMillis = 3000
                    startTimer()
                }
            }
            // Posting defers the jump to item 0 until the view's message queue runs it, after this
            // block has returned.
            infiniteViewPager.post {
                infiniteViewPager.setCurrentItem(0)
            }
        }
    }
}
