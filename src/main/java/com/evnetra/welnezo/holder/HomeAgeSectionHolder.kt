/*
 * Shows the age-recommendation section of the home list as either a prompt asking for an age or a
 * horizontal ViewPager2 of two-card pages drawn by HomeAgeHolder. CREATOR inflates the section,
 * builds a nested adapter that registers AgeItem with HomeAgeHolder's diff callback and creator,
 * and configures the pager before wrapping everything in the holder. On bind the holder switches
 * between the two states and submits the page list. It also swaps its page-change callback for one
 * tied to the new data and moves the pager to the stored page.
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
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import bindings.AgeBinding
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import callbacks.CommitCallback
import clicks.RecommendClick
import listeners.AgeSectionPageListener
import sections.HomeSection
import com.evnetra.app.ui.list.adapter.AdapterUtils
import views.ViewFinder

class HomeAgeSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    val adapter: ItemAdapter<HomeSection.AgeSection.AgeItem>,
) : AutoBindViewHolder(view, holderEvent) {
    interface HomeAgeSectionEvents : HolderEvent {
        fun onRecommendClick()
        fun onAgeSelected(ageRange: String)
        fun onItemClick(item: HomeSection)
        fun loadImage(index: Int, imageView: ImageView, url: String, placeholder: Int)
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, holderEvent: HolderEvent, noName: RecyclerView.RecycledViewPool) -> HomeAgeSectionHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_age_section_item, parent, false)
                val pagerAdapter = AdapterUtils.buildAdapter(AdapterBuilder().apply {
                    register(
                        HomeSection.AgeSection.AgeItem::class,
                        HomeAgeHolder.DIFF_CALLBACK,
                        AgeItemClick(holderEvent),
                        HomeAgeHolder.CREATOR
                    )
                })

                view.findViewById<ViewPager2>(R.id.viewpager_age).apply {
                    adapter = pagerAdapter
                    clipToPadding = false
                    clipChildren = false
                    // Keeps two pages on each side of the current one laid out, so a swipe to a
                    // neighbour does not wait for it to be created.
                    offscreenPageLimit = 2

                    // Start padding of 16dp and end padding of 40dp narrow the page area, and with
                    // clipping turned off, content in the padding area is still drawn.
                    AdapterUtils.dpToPx(16f, context).let {
                        setPadding(it, 0, AdapterUtils.dpToPx(40f, context), 0)
                    }
                }

                HomeAgeSectionHolder(view, holderEvent, pagerAdapter)
            }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSection.AgeSection>() {
            // Copying both sides with page = 0 takes the page index out of the comparison: two
            // sections that differ only in page 0 versus page 2 count as the same item.
            override fun areItemsTheSame(oldItem: HomeSection.AgeSection, newItem: HomeSection.AgeSection): Boolean =
                oldItem.copy(page = 0) == newItem.copy(page = 0)

            // Only items and key are compared, so in the example above a change of page alone is
            // not a content change either.
            override fun areContentsTheSame(oldItem: HomeSection.AgeSection, newItem: HomeSection.AgeSection): Boolean =
                oldItem.items == newItem.items && oldItem.key == newItem.key
        }
    }

    // Looks up the required child views and fails if one of them is missing
    val binding: AgeBinding = run {
        // As in HomeAgeHolder, missingId is advanced before each lookup, so the exception names
        // the first view that was not found.
        var missingId = R.id.btn_recommend_by_age
        val btnRecommendByAge = ViewFinder.findChildView(view, R.id.btn_recommend_by_age) as MaterialButton?
        if (btnRecommendByAge != null) {
            missingId = R.id.text_need_your_age
            val textNeedYourAge = ViewFinder.findChildView(view, R.id.text_need_your_age) as TextView?
            if (textNeedYourAge != null) {
                missingId = R.id.text_title
                val textTitle = ViewFinder.findChildView(view, R.id.text_title) as TextView?
                if (textTitle != null) {
                    missingId = R.id.viewpager_age
                    val viewpagerAge = ViewFinder.findChildView(view, R.id.viewpager_age) as ViewPager2?
                    if (viewpagerAge != null) {
                        return@run AgeBinding(view as ConstraintLayout, btnRecommendByAge, textNeedYourAge, textTitle, viewpagerAge, 9)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var isFirstBind = true

    override fun bind(item: Any) {
        val data = item as HomeSection.AgeSection
        (binding.second as TextView).text = data.title.resolve(binding.root.context)

        // A null or empty list shows the prompt button and text and hides the pager, and the other
        // branch does the reverse. Both branches set all three visibilities because a recycled
        // holder may come from the other state.
        if (data.items.isNullOrEmpty()) {
            (binding.first as MaterialButton).visibility = View.VISIBLE
            (binding.third as TextView).visibility = View.VISIBLE
            (binding.fourth as ViewPager2).visibility = View.GONE

            (binding.first as MaterialButton).setOnClickListener(RecommendClick(this, 14))
        } else {
            (binding.fourth as ViewPager2).visibility = View.VISIBLE
            (binding.first as MaterialButton).visibility = View.GONE
            (binding.third as TextView).visibility = View.GONE

            adapter.submitList(data.items, CommitCallback(binding, data, 15))

            // The old callback is removed before the new one is registered. Without this, a
            // recycled holder would keep a listener built for an earlier section's data, and
            // listeners would pile up on the pager.
            pageChangeCallback?.let {
                (binding.fourth as ViewPager2).unregisterOnPageChangeCallback(it)
            }

            // The new listener captures the current section and binding, and the pager then moves
            // to data.page so the stored position is restored.
            pageChangeCallback = AgeSectionPageListener(this, data, binding)
            (binding.fourth as ViewPager2).registerOnPageChangeCallback(pageChangeCallback!!)
            (binding.fourth as ViewPager2).setCurrentItem(data.page)
        }
    }
}
