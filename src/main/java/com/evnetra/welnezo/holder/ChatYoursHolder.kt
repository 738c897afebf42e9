/*
 * Binds a Chat.Yours chat item into a recycler row. bind first applies the name label, the padding
 * from the font settings and the header profile image. It then shows a text bubble, an image or a
 * select animation depending on the chat type. Finally it rewires every click listener to the
 * holder event, cast to ChatYoursHolderEvents. CREATOR inflates the row layout and builds the
 * holder. diffCallback lets a list adapter match items by id and compare their contents by
 * equality.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.utils.truncateWithEllipsis
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.generateDrawable
import com.evnetra.welnezo.model.setScriptBackground
import com.evnetra.welnezo.model.spannableString
import app.ui.binding.ChatYoursItemBinding
import event.HolderEvent
import com.evnetra.welnezo.utils.loadImage
import imageoptions.GlideRequestOptions

/**
 * 채팅(대사) 뷰 홀더
 */
class ChatYoursHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    // ---- View Holder 전용 이벤트 핸들러 정의 ----
    interface ChatYoursHolderEvents: HolderEvent {
        /**
         * Each callback receives whatever bind passes at click time. For example, the profile
         * click passes profileUrl and name in that order.
         */
        fun onProfileClick(storyChatId: String, imageUrl: String)
        fun onDescriptionClick()
        fun onDescriptionLongClick()
        fun onTtsRequested(itemId: String, ttsOption: Chat.TTSOption)
        fun onActionTriggered(itemId: String, actionId: String)
        fun onDismiss()
    }

    /**
     * The binding is created once per holder and reused across every bind call, so each bind must
     * reset any view state that an earlier item may have changed.
     */
    private val binding = ChatYoursItemBinding.bind(view)

    /**
     * 아이템을 뷰 홀더에 바인딩한다.
     */
    override fun bind(data: Any) {
        // The hard cast throws ClassCastException if the adapter routes any other model type to
        // this holder.
        val chatYours = data as Chat.Yours
        binding.rootView.visibility = if (chatYours.isInvisible) View.INVISIBLE else View.VISIBLE
        val chatYoursName = chatYours.name.truncateWithEllipsis()
        binding.subtitleText.text = chatYoursName
        val texts = chatYours.texts.spannableString(chatYours.fontSetting)

        val verticalSpacing = chatYours.fontSetting.verticalMargin
        binding.run {
            rootView.apply {
                // Top and bottom padding are each half of the converted vertical margin, so two
                // adjacent rows together add one full margin between bubbles. If dpToPx gives 32
                // for the margin, each side gets 16. Without a top padding flag, the top falls
                // back to a fixed 2 dp.
                setPadding(
                    paddingLeft,
                    if (chatYours.hasTopPadding) verticalSpacing.dpToPx(itemView.context) / 2
                    else itemView.context.floatDpToPx(2f),
                    paddingRight,
                    verticalSpacing.dpToPx(itemView.context) / 2
                )
            }
            titleText.run {
                val lineSpacing = chatYours.fontSetting.lineSpacing
                setLineSpacing(lineSpacing.dpToPx(itemView.context).toFloat(), 1f)
            }
            when {
                chatYours.hasHeader -> {
                    if (chatYours.profileUrl.isNotBlank()) {
                        Glide.with(imageThird)
                            .load(chatYours.profileUrl)
                            .apply(GlideRequestOptions.defaultOptions())
                            .into(imageThird)
                        imageThird.visibility = View.VISIBLE
                    } else {
                        imageThird.visibility = View.GONE
                    }
                    subtitleText.visibility = View.VISIBLE
                }
                else -> {
                    // INVISIBLE keeps the profile image's space in the layout, so a follow-up
                    // message without a header stays aligned with the header message above it.
                    // GONE collapses that space when there is no profile at all.
                    if(chatYours.profileUrl.isNotBlank())  imageThird.visibility = View.INVISIBLE
                    else imageThird.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                }
            }
        }

        when (chatYours.type) {
            Chat.Type.NORMAL, Chat.Type.MONOLOGUE -> {
                binding.run {
                    if (chatYours.ttsOption != null) {
                        imageFirst.visibility = View.VISIBLE
                        // The same pixel value serves as the bubble's start padding and its
                        // minimum height, so a TTS bubble is never shorter than that value.
                        val paddingStartDp = 38.dpToPx(rootView.context)
                        titleText.setPadding(
                            paddingStartDp,
                            titleText.paddingTop,
                            titleText.paddingRight,
                            titleText.paddingBottom
                        )
                        titleText.minHeight = paddingStartDp
                    } else {
                        imageFirst.visibility = View.GONE
                        // The start padding is restored to the dimension resource because a
                        // recycled row may still carry the TTS padding from a previous item.
                        titleText.setPadding(
                            titleText.context.resources.getDimensionPixelSize(R.dimen.chat_chatting_item_content_side_padding),
                            titleText.paddingTop,
                            titleText.paddingRight,
                            titleText.paddingBottom
                        )
                        titleText.minHeight = 0
                    }
                    imageSecond.visibility = View.GONE
                    selectAnimation.visibility = View.GONE

                    titleText.visibility = View.VISIBLE
                    // NORMAL and MONOLOGUE differ only in default bubble colours and text colour.
                    // The stroke and background default to white for NORMAL and to muted tones for
                    // MONOLOGUE.
                    if (chatYours.type == Chat.Type.NORMAL) {
                        titleText.background = chatYours.backgroundStyle.generateDrawable(
                            context = titleText.context,
                            defaultBackColorRes = R.color.w_h_i_t_e,
                            defaultStrokeColorRes = R.color.w_h_i_t_e,
                            mine = false
                        )
                        titleText.setTextColor(titleText.context.getColor(R.color.g_r_a_y900))
                    } else {
                        titleText.background = chatYours.backgroundStyle.generateDrawable(
                            context = titleText.context,
                            defaultBackColorRes = R.color.form_divide_light_15,
                            defaultStrokeColorRes = R.color.g_r_a_y500_30,
                            mine = false
                        )
                        titleText.setTextColor(titleText.context.getColor(R.color.g_r_a_y600))
                    }
                    titleText.text = texts
                    rootView.setScriptBackground(chatYours.backgroundStyle)
                }
            }

            Chat.Type.IMAGE -> {
                binding.run {
                    (imageSecond.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The ratio is built from the raw item size. A width of 300 and a height
                        // of 200 give "300:200". Reassigning layoutParams is what makes the view
                        // apply the changed ratio.
                        dimensionRatio = "${chatYours.width}:${chatYours.height}"
                    }.also { imageSecond.layoutParams = it }
                    // For image items the URL is carried in the text content, so its plain string
                    // form is passed as the image source.
                    imageSecond.loadImage(
                        url = texts.toString(),
                        chatYours.width,
                        sizeMultiplier = 0.5f
                    )
                    imageSecond.visibility = View.VISIBLE
                    imageFirst.visibility = View.GONE
                    titleText.visibility = View.GONE

                    selectAnimation.visibility = View.GONE
                    imageFirst.visibility = View.GONE
                }
            }
            // A select item hides all content views and shows only the animation.
            Chat.Type.SELECT -> {
                binding.run {
                    imageFirst.visibility = View.GONE
                    imageSecond.visibility = View.GONE
                    titleText.visibility = View.GONE
                    selectAnimation.visibility = View.VISIBLE

                    imageFirst.visibility = View.GONE
                }
            }
            else -> {}
        }
        // Listeners are replaced on every bind so they capture the current item and not the one
        // the recycled row showed before. These hard casts throw if the holder event does not
        // implement ChatYoursHolderEvents.
        binding.rootView.apply {
            setOnClickListener {
                (holderEvent as ChatYoursHolderEvents).onDescriptionClick()
            }
            setOnLongClickListener {
                (holderEvent as ChatYoursHolderEvents).onDescriptionLongClick()
                // Returning true consumes the long press, so a normal click is not also delivered.
                true
            }
            binding.imageSecond.apply {
                setOnClickListener {
                    (holderEvent as ChatYoursHolderEvents).onActionTriggered(texts.toString(), chatYours.name)
                }
                setOnLongClickListener {
                    (holderEvent as ChatYoursHolderEvents).onDescriptionLongClick()
                    true
                }
            }
        }

        // The nullable cast makes this click do nothing when the holder event is of another type.
        binding.imageThird.setOnClickListener {
            (holderEvent as? ChatYoursHolderEvents)?.onProfileClick(chatYours.profileUrl, chatYours.name)
        }
        binding.imageThird.setOnLongClickListener {
            (holderEvent as ChatYoursHolderEvents).onDescriptionLongClick()
            true
        }
        binding.imageFirst.setOnClickListener {
            // ttsOption is checked again when the click happens and then read with !!, because the
            // property cannot be smart-cast.
            if (chatYours.ttsOption != null) {
                (holderEvent as? ChatYoursHolderEvents)?.onTtsRequested(texts.toString(), chatYours.ttsOption!!)
            }
        }
    }

    /**
     * 채팅 목록 변화 감지를 위한 클래스
     */
    class ChatYoursDiffCallback : DiffUtil.ItemCallback<Chat.Yours>() {
        /**
         * Identity is the item id, so an item whose fields change but whose id stays the same is
         * treated as an update of the same row.
         */
        override fun areItemsTheSame(oldItem: Chat.Yours, newItem: Chat.Yours): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Chat.Yours, newItem: Chat.Yours): Boolean {
            // Relies on Chat.Yours equality to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }

    companion object {
        @JvmField
        val diffCallback = ChatYoursDiffCallback()

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_yours_item, parent, false)
            ChatYoursHolder(view, holderEvent)
        }
    }
}
