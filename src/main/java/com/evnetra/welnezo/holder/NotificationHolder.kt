/*
 * Binds one notification row: a Glide cover image or a placeholder, the title, the content text, a
 * time value resolved against the item view's context, and an optional bottom divider. If the
 * notification has a styleText found in its content, the first match is wrapped in apostrophes and
 * set in bold with a SpannableStringBuilder. Any failure in that step is recorded to Crashlytics,
 * and the plain content stays. Tapping the row sends the scheme, or an empty string, to the holder
 * event, which must implement NotificationListener.
 */
package com.evnetra.welnezo.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Notification
import app.ui.binding.StoryItemBinding
import event.HolderEvent
import androidx.viewbinding.ViewBindings

class NotificationHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    /**
     * Each child is resolved once, when the holder is built. A layout that lacks one of these ids
     * fails at once with a NullPointerException naming the resource.
     */
    private val binding: StoryItemBinding = StoryItemBinding(
        view as ConstraintLayout,
        ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.img_cover)
            ?: throw missingViewException(view, R.id.img_cover),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_desc)
            ?: throw missingViewException(view, R.id.text_desc),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_remaining_time)
            ?: throw missingViewException(view, R.id.text_remaining_time),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
            ?: throw missingViewException(view, R.id.text_title),
        ViewBindings.findChildViewById<View>(view, R.id.view_bottom_divider)
            ?: throw missingViewException(view, R.id.view_bottom_divider)
    )


    override fun bind(notification: Any) {
        // Throws ClassCastException if the bound item is not a Notification.
        notification as Notification

        binding.loadImage(notification.imgUrl)
        binding.titleText.text = notification.title

        binding.countText.let { textview ->
            textview.text = notification.content

            notification.styleText?.takeIf { styleText ->
                notification.content.contains(styleText)
            }?.also { styleText ->
                try {
                    // Worked example: content "Tap here now" with styleText "here" gives
                    // startIndex 4 and endIndex 8. That splits into "Tap ", "here" and " now",
                    // which become "Tap 'here' now". indexOf finds only the first match, so only
                    // that match is styled.
                    val startIndex = notification.content.indexOf(styleText)
                    val endIndex = startIndex + styleText.length
                    // Reconstruct text with apostrophes
                    val promptPart = notification.content.substring(0, startIndex)
                    val boldPart = notification.content.substring(startIndex, endIndex)
                    val regularPart = notification.content.substring(endIndex)

                    val updatedText = "$promptPart'$boldPart'$regularPart"
                    val spannableString = SpannableStringBuilder(updatedText)

                    // Find the bold part with apostrophes in the updated text
                    val boldStartWithApostrophe = updatedText.indexOf("'$styleText'")
                    // The span is searched again in the updated text. In the example it starts at
                    // 4 and ends at 4 + 6 = 10, so the bold covers the word and both apostrophes.
                    val boldEndWithApostrophe = boldStartWithApostrophe + "'$styleText'".length

                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the
                    // span does not pick up the bold style.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD), boldStartWithApostrophe, boldEndWithApostrophe, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    textview.text = spannableString
                } catch (e: Exception) {
                   // The exception is reported, not rethrown, so binding goes on and the text view
                   // keeps the plain content set above.
                   FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        binding.authorText.text = notification.time.resolve(itemView.context)

        // A false flag sets the view to GONE, so the divider takes up no space.
        binding.dividerView.isVisible = notification.showBottomDivider

        binding.rootView.setOnClickListener {
            (holderEvent as NotificationHolder.NotificationListener).run {
                // A null scheme becomes an empty string, so the listener always gets a non-null
                // link. The holder event is cast only when the row is tapped.
                onTextClick(notification.scheme ?: "")
            }
        }
    }

    /**
     * With a URL, the placeholder shows until Glide finishes. With no URL, the pending Glide
     * request on the view is cleared first, so a load started for an earlier item in this recycled
     * view cannot later replace the placeholder.
     */
    private fun StoryItemBinding.loadImage(imgUrl: String?) {
        if (imgUrl != null) {
            Glide.with(coverImage).load(imgUrl).placeholder(R.drawable.ic_placeholder_square)
                .applyDefaultOptions().into(coverImage)
        } else {
            Glide.with(coverImage).clear(coverImage)
            coverImage.setImageResource(R.drawable.ic_placeholder_square)
        }
    }

    /**
     * As a fun interface, the listener can be supplied as a lambda.
     */
    fun interface NotificationListener : HolderEvent {

        fun onTextClick(link: String)
    }

    companion object {
        /**
         * Rows are matched by notificationId and compared with equals, so any changed field
         * rebinds the row in full. No change payload is defined.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                oldItem.notificationId == newItem.notificationId
        }

        /**
         * The recycled view pool argument is unused. The row is inflated unattached so
         * RecyclerView can add it.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> NotificationHolder =
            { parent, holderEvent, _ ->
                NotificationHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.notification_item, parent, false), holderEvent
                )
            }

        // Exception raised when a required child view is absent from the inflated layout
        private fun missingViewException(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
