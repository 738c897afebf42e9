/*
 * Binds a quote card in the home list: a profile image loaded with Glide, episode and story
 * titles, a name, and up to three quote lines. CREATOR inflates the card and wraps it in this
 * holder, and DIFF_CALLBACK lets the list compare Quote items. Clicking the card reports its
 * position and the joined quote text through QuotesListener, which holderEvent must implement.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import ng.HomeQuotesItemBinding
import event.HolderEvent
import i8.c_2
import tg.HomeSection

class HomeQuotesHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private lateinit var binding: HomeQuotesItemBinding

    init {
        binding = HomeQuotesItemBinding.bind(view)
    }

    override fun bind(quote: Any) {
        quote as HomeSection.Quote
        with(binding) {
            imgProfile.apply {
                val request = Glide.with(this)
                    .load(quote.profileUrl)
                request.D(c_2.b())
                request.g()
                    .c()
                    .into(this)
            }
            textEpisodeTitle.text = quote.episodeTitle
            // The first line is read by index, so an empty quotes list throws here; lines two and
            // three are optional.
            textQuoteLine0.text = quote.quotes[0]
            // apply returns the line itself, so the elvis branch runs only when the line is
            // missing, and it hides the view. Hiding matters because a recycled holder may still
            // show text from an earlier quote. With two quotes, line one is shown and line two is
            // GONE.
            quote.quotes.getOrNull(1).apply {
                this?.let {
                    textQuoteLine1.text = this
                    textQuoteLine1.visibility = View.VISIBLE
                }
            } ?: binding.textQuoteLine1.apply {
                visibility = View.GONE
            }
            quote.quotes.getOrNull(2).apply {
                this?.let {
                    textQuoteLine2.text = this
                    textQuoteLine2.visibility = View.VISIBLE
                }
            } ?: binding.textQuoteLine2.apply {
                visibility = View.GONE
            }

            textStoryTitle.text = quote.storyTitle
            textName.text = quote.name
            // The position is read when the click happens, not at bind time. The quotes are joined
            // with single spaces, so ["a", "b"] is sent as "a b".
            root.setOnClickListener {
                (holderEvent as QuotesListener).onQuoteClick(
                    position = bindingAdapterPosition,
                    quotes = quote.quotes.joinToString(separator = " ")
                )
            }
        }
    }

    interface QuotesListener : HolderEvent {
        fun onQuoteClick(position: Int, quotes: String)
    }

    companion object {

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_quotes_item, parent, false)
            HomeQuotesHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<HomeSection.Quote>() {
                // Two quotes count as the same item only when == holds for the whole object, so a
                // change in any field that equality checks makes the list treat it as a removal
                // plus an insertion.
                override fun areItemsTheSame(
                    oldItem: HomeSection.Quote,
                    newItem: HomeSection.Quote
                ): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: HomeSection.Quote,
                    newItem: HomeSection.Quote
                ): Boolean =
                    oldItem.storyTitle == newItem.storyTitle &&
                        oldItem.profileUrl == newItem.profileUrl &&
                        oldItem.quotes == newItem.quotes &&
                        oldItem.id == newItem.id
            }
    }
}
