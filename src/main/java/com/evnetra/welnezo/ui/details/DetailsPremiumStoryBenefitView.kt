/*
 * Shows one of two benefit layouts for a premium story in a single inflated ConstraintLayout.
 * Callers pick one by calling showUnlimitedStoryBenefits or showFreePassStoryBenefits. Both
 * methods set the title, then switch between a banner and three purchased-benefit rows by
 * visibility. The children are looked up lazily, once, after init has inflated the layout.
 */
package com.evnetra.welnezo.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.FreePassStoryBannerView
import com.evnetra.welnezo.ui.common.PremiumStoryPurchasedBenefitView
import text.ResourceText

/**
 * The context-plus-attributes constructor lets the view be inflated from XML, with the default
 * style attribute fixed at 0.
 */
class DetailsPremiumStoryBenefitView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    /**
     * Lazy lookup is needed because the child views only exist after init inflates the layout, and
     * each lookup is cached after first use.
     */
    private val titleTextView: TextView by lazy {
        this.findViewById(R.id.text_title)
    }
    private val premiumStoryBenefitBanner: FreePassStoryBannerView by lazy {
        this.findViewById(R.id.view_premium_story_benefit_banner)
    }
    private val purchasedBenefitView1: PremiumStoryPurchasedBenefitView by lazy {
        this.findViewById(R.id.view_purchased_benefit_1)
    }
    private val purchasedBenefitView2: PremiumStoryPurchasedBenefitView by lazy {
        this.findViewById(R.id.view_purchased_benefit_2)
    }
    private val purchasedBenefitView3: PremiumStoryPurchasedBenefitView by lazy {
        this.findViewById(R.id.view_purchased_benefit_3)
    }

    init {
        // Passing this as root attaches the layout's children directly to this ConstraintLayout.
        View.inflate(context, R.layout.details_premium_story_benefit_view, this)
    }

    fun showUnlimitedStoryBenefits() {
        titleTextView.text = ResourceText(R.string.store_screen_label_unlimited_story).resolve(context)

        // All three rows are hidden so only the title and banner remain.
        purchasedBenefitView1.visibility = View.GONE
        purchasedBenefitView2.visibility = View.GONE
        purchasedBenefitView3.visibility = View.GONE

        // Only binds the banner's content; its visibility is left as it was.
        premiumStoryBenefitBanner.bindBanners()
    }

    fun showFreePassStoryBenefits() {
        titleTextView.text = ResourceText(R.string.storydetail_screen_title_benefit_by_free_pass_story).resolve(context)

        // Each row gets an icon, a heading and a description before it is shown.
        purchasedBenefitView1.setBenefit(
            R.drawable.ic_benefit_1,
            R.string.store_screen_label_story_bennefit_top_one,
            R.string.storydetail_screen_label_purchase_benefit_one
        )
        purchasedBenefitView1.visibility = View.VISIBLE

        purchasedBenefitView2.setBenefit(
            R.drawable.ic_benefit_2,
            R.string.store_screen_label_story_bennefit_top_two,
            R.string.storydetail_screen_label_purchase_benefit_three
        )
        purchasedBenefitView2.visibility = View.VISIBLE

        purchasedBenefitView3.setBenefit(
            R.drawable.ic_benefit_3,
            R.string.store_screen_label_story_bennefit_top_three,
            R.string.storydetail_screen_label_purchase_benefit_two
        )
        purchasedBenefitView3.visibility = View.VISIBLE

        // Hiding the banner leaves the three rows as the only benefit content.
        premiumStoryBenefitBanner.visibility = View.GONE
    }

}
