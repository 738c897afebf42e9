/*
 * Renders a store policy notice in a list row and can turn the terms and privacy phrases inside it
 * into tappable, recolored spans. bind resolves the notice text and searches it case-insensitively
 * for each phrase. Over each match it attaches a clickable span built with this holder, plus a
 * color span over the same range. CREATOR inflates the row, and DIFF_CALLBACK tells rows apart by
 * their policy text.
 */
package com.evnetra.welnezo.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StorePolicyItemBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.app.core.utils.dpToPx
import event.HolderEvent
import java.util.Locale
import text.ResourceText

class StorePolicyHolder constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {
    private val binding = StorePolicyItemBinding.bind(itemView)

    /**
     * Callbacks a screen implements for the two links; the clickable spans are given this holder,
     * not the listener directly.
     */
    interface PolicyListener : HolderEvent {
        fun onTermsClick()
        fun onPrivacyClick()
    }

    /**
     * Expects a Store.Policy; any other type fails the cast with a ClassCastException.
     */
    override fun bind(item: Any) {
        item as Store.Policy

        // When links are off, the else branch shows the resolved text with no spans.
        if (item.enableLink) {
            val policy = item.policy.resolve(binding.rootLayout.context)
            // The phrases and the notice are all lowercased with Locale.ROOT, so matching ignores
            // case whatever the device locale.
            val termsText = ResourceText(R.string.store_screen_label_notice_four_aos_tos)
                .resolve(binding.rootLayout.context)
                .lowercase(Locale.ROOT)
            val privacyText = ResourceText(R.string.store_screen_label_notice_four_aos_pp)
                .resolve(binding.rootLayout.context)
                .lowercase(Locale.ROOT)
            val lowercaseText = policy.lowercase(Locale.ROOT)

            // Spans go on a builder over the original text, so the shown casing is kept while
            // offsets come from the lowercased copy.
            val spannableString = SpannableStringBuilder(policy)

            // indexOf finds only the first occurrence; for "Read our Terms and Privacy" and
            // "terms", start is 9 and the exclusive end is 14.
            if (lowercaseText.contains(termsText)) {
                val startIndex = lowercaseText.indexOf(termsText)
                val termsEndIndex = startIndex + termsText.length

                // The clickable span and the color span share one range, so the tappable text is
                // exactly the recolored text.
                spannableString.setSpan(
                    StorePolicyTermsSpan(this),
                    startIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan(binding.rootLayout.context.getColor(R.color.g_r_a_y600)),
                    startIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 확장하지 않고 지정된 범위 내에서만 색상 적용
                )
            }
            // This check is independent of the terms one, so either link, both or neither may
            // appear.
            if (lowercaseText.contains(privacyText)) {
                val startIndex = lowercaseText.indexOf(privacyText)
                val privacyEndIndex = startIndex + privacyText.length

                spannableString.setSpan(
                    StorePolicyPrivacySpan(this),
                    startIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan(binding.rootLayout.context.getColor(R.color.g_r_a_y600)),
                    startIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 확장하지 않고 지정된 범위 내에서만 색상 적용
                )
            }

            // LinkMovementMethod routes touches on the text to clickable spans; without it, taps
            // on the phrases do nothing.
            binding.textView.movementMethod = LinkMovementMethod.getInstance()
            binding.textView.text = spannableString

        } else {
            binding.textView.text = item.policy.resolve(binding.rootLayout.context)
        }

        // Left, top and right padding are reset to zero on every bind, and bottom padding is
        // converted from the item's dp value to pixels.
        binding.rootLayout.setPadding(
            0,
            0,
            0,
            dpToPx(binding.rootLayout.context, item.bottomPaddingDp)
        )
    }

    companion object {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView adds the view
         * itself; the view pool argument is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StorePolicyHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.store_policy_item, parent, false)
                StorePolicyHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = PolicyDiffCallback()
    }

    /**
     * Rows count as the same item when their policy text is equal; contents compare the whole
     * Store.Policy with equals.
     */
    class PolicyDiffCallback : DiffUtil.ItemCallback<Store.Policy>() {
        override fun areItemsTheSame(oldItem: Store.Policy, newItem: Store.Policy): Boolean {
            return oldItem.policy == newItem.policy
        }

        override fun areContentsTheSame(oldItem: Store.Policy, newItem: Store.Policy): Boolean {
            return oldItem == newItem
        }

    }
}
