/*
 * Renders one novel cover card in a list. bind casts the item to NovelCover and sets the title,
 * subtitle, banner, lock overlay, story label and month tag from its fields, then loads the cover
 * image with Glide. Titles are cut to a fixed length, and when showFinished is set the title is
 * prefixed with an inline tag icon drawn over placeholder text. formatMonth builds the month tag
 * label, and the companion supplies the inflating factory and the diff rules for the cover list.
 */
package com.evnetra.welnezo.holder

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import com.evnetra.welnezo.navigation.DetailSection
import databinding.HomeDefaultItemBinding
import extensions.setVisible
import event.HolderEvent

class HomeDefaultHolder(
    view: View,
    boundTo: HolderEvent,
) : AutoBindViewHolder(view, boundTo) {

    /**
     * Bound once from the inflated view and reused by every bind call, so all view updates below
     * go through these references.
     */
    var binding = HomeDefaultItemBinding.bind(view)

    /**
     * Callbacks the owner of holderEvent must implement; the click handler casts holderEvent to
     * this type.
     */
    interface Listener : HolderEvent {
        fun loadImage(holderId: Int, imageView: ImageView, url: String)
        fun loadImageResized(holderId: Int, imageView: ImageView, url: String, newSize: Int)
    }

    /**
     * Each visibility set here is assigned in both branches, so a recycled holder never keeps a
     * visibility left over from its previous item.
     */
    override fun bind(item: Any) {

        // The cast throws ClassCastException if the adapter passes any other type.
        val novelCover = item as NovelCover

        binding.run {
            // Covers in the finished section may wrap the title to two lines and cap the subtitle
            // at one line; all other sections keep the title on a single line.
            if (novelCover.section == DetailSection.FINISHED.value) {
                textNovelCoverTitle.isSingleLine = false
                textNovelCoverTitle.maxLines = 2
                textNovelCoverSubtitle.maxLines = 1
            } else {
                textNovelCoverTitle.isSingleLine = true
            }

            textNovelCoverSubtitle.text = novelCover.subtitle

            if (novelCover.showFinished) {
                // One less than the plain-title limit of 19: a 25-character title keeps its first
                // 16 characters plus "...", 19 characters in all.
                val maxSubLength = 18
                var subTitle = novelCover.title
                if (novelCover.title.length > maxSubLength) {
                    subTitle = novelCover.title.substring(0, maxSubLength - 2) + "..."
                }
                val resId = R.drawable.ic_tag_completed
                // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29 (Q), so older devices
                // fall back to the default bottom alignment.
                val imageSpan =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(context!!, resId, DynamicDrawableSpan.ALIGN_CENTER) else ImageSpan(context!!, resId)
                // the placeholder text at the start is covered by the "completed" tag icon
                val iconString = "complete_story"
                val spannable = SpannableStringBuilder("$iconString$subTitle").apply {
                    // The span covers exactly the placeholder characters, so the icon is drawn in
                    // their place and the shortened title follows it.
                    setSpan(imageSpan, 0, iconString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                textNovelCoverTitle.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                // A 25-character title becomes its first 17 characters plus "...", 20 characters
                // in all; titles of 19 characters or fewer stay whole.
                val maxLength = 19
                var title = novelCover.title
                if (novelCover.title.length > maxLength) {
                    title = novelCover.title.substring(0, maxLength - 2) + "..."
                }
                textNovelCoverTitle.text = title
            }
            textNovelCoverTitle.run {
                // Both branches set the multiplier, so a reused view never keeps a spacing value
                // from another version path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setLineSpacing(0f, 1.1875f)
                } else {
                    setLineSpacing(0f, 1f)
                }
            }
            if (novelCover.subtitle.isEmpty()) {
                textNovelCoverSubtitle.setVisibility(View.GONE)
            } else {
                textNovelCoverSubtitle.setVisibility(View.VISIBLE)
            }
            // With a banner, its enabled state mirrors isPublished; without one, the text is still
            // set and the banner is hidden by passing the false hasBanner to setVisible.
            if (novelCover.hasBanner) {
                textNovelCoverBanner.run {
                    text = novelCover.bannerTitle
                    visibility = View.VISIBLE
                    isEnabled = novelCover.isPublished
                }
            } else {
                textNovelCoverBanner.run {
                    text = novelCover.bannerTitle
                    setVisible(novelCover.hasBanner)
                }
            }

            Glide.with(imgNovelCover)
                .load(novelCover.imageUrl)
                .into(imgNovelCover)

            // Unpublished covers show the overlay image and lock icon; published ones hide both.
            if (!novelCover.isPublished) {
                imgNovelCoverTrans.visibility = View.VISIBLE
                imgNovelLock.visibility = View.VISIBLE
            } else {
                imgNovelCoverTrans.visibility = View.GONE
                imgNovelLock.visibility = View.GONE
            }

            textNovelStory.visibility = if (novelCover.novelStory) View.VISIBLE else View.GONE

            // Null or blank month text yields null and hides the tag; otherwise the trimmed text
            // is split on single spaces, so "<year> MAR" gives two tokens. A one-token text still
            // shows the tag, but formatMonth returns an empty label for it.
            val monthTextArray = novelCover.monthText?.takeIf { it.isNotBlank() }?.trim()?.split(" ")?.toList()
            if (monthTextArray.isNullOrEmpty()) {
                textMonthTag.visibility = View.GONE
                imgMonthTag.visibility = View.GONE
            } else {
                textMonthTag.text = formatMonth(monthTextArray)
                textMonthTag.visibility = View.VISIBLE
                imgMonthTag.visibility = View.VISIBLE
            }

            // The click reports the cover id, image view and URL through loadImage; the safe cast
            // means a null holderEvent ignores the click.
            root.setOnClickListener {
                (holderEvent as Listener?)?.loadImage(novelCover.id, imgNovelCover, novelCover.imageUrl)
            }
        }
    }

    // turns "<year> <MON>" into the localized "<yy>년 <m>월" form
    fun formatMonth(list: List<String?>?): String {
        // Fewer than two tokens gives an empty string, and any tokens after the second are
        // ignored.
        if (list == null || list.size < 2) return ""
        val year = list.getOrNull(0)
        val month = list.getOrNull(1)
        return buildString {
            // takeLast(2) keeps the last two characters of the year. The when below maps an
            // uppercase three-letter month to its number, so a four-digit year with "MAR" gives
            // "<yy>년 3월". An unknown or lowercase month gives "<yy>년 월".
            append(year?.takeLast(2))
            append("년 ")
            append(
                when (month) {
                    "JAN" -> "1"
                    "FEB" -> "2"
                    "MAR" -> "3"
                    "APR" -> "4"
                    "MAY" -> "5"
                    "JUN" -> "6"
                    "JUL" -> "7"
                    "AUG" -> "8"
                    "SEP" -> "9"
                    "OCT" -> "10"
                    "NOV" -> "11"
                    "DEC" -> "12"
                    else -> ""
                }
            )
            append('월')
        }
    }

    companion object {
        /**
         * The recycled view pool argument is ignored; each call inflates a new item view without
         * attaching it to the parent.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeDefaultHolder = { parent, holderEvent, _ ->
            HomeDefaultHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_default_item, parent, false),
                holderEvent
            )
        }

        /**
         * Items match by id, and contents compare with equals, so any changed field rebinds the
         * cover.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NovelCover> = object : DiffUtil.ItemCallback<NovelCover>() {
            override fun areItemsTheSame(oldItem: NovelCover, newItem: NovelCover): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NovelCover, newItem: NovelCover): Boolean {
                return oldItem == newItem
            }
        }
    }
}
