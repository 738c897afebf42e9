/*
 * Binds a chat image item into a full-width row: padding and aspect ratio are set first, then the
 * image is loaded plainly or through an ImageDrawTarget that draws text overlays onto the fetched
 * bitmap. The drawn bitmap is kept in lastBitmap so the comment view's listener can later save a
 * copy and send it with the item's choice id. Each bind clears the previous overlayTarget before
 * any new load starts, so a recycled holder drops its old request. Clicks and long clicks are
 * forwarded through casts to ChatFullWidthImageEvents, so the holderEvent passed in must implement
 * that interface.
 */
package com.evnetra.welnezo.holder

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.views.common.SelectAnimationView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.ui.chat.ChatImageCommentView
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.utils.ImageDrawTarget
import com.evnetra.welnezo.utils.ImageProcessor
import com.evnetra.welnezo.utils.ImageProcessor.OverlayItem
import com.evnetra.welnezo.utils.ImageProcessor.Quadruple
import com.evnetra.welnezo.utils.loadImage
import event.HolderEvent
import kotlin.math.round
import ui.base.getScreenWidth

class ChatFullWidthImageHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {

    interface ChatFullWidthImageEvents : HolderEvent {
        fun onDismiss()
        fun onActionTriggered(action: String, url: String)
        fun onDescriptionClick()
        fun onDescriptionLongClick()
        /**
         * Receives the Uri of a cached copy of the drawn overlay bitmap, along with the comment
         * the user picked.
         */
        fun onChoiceSelected(choiceId: Int, imageUriString: Uri, type: CommentType, comment: CommentEntry)
    }

    companion object {
        /**
         * Inflates without attaching to the parent so RecyclerView can attach the row itself; the
         * recycled view pool argument is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> ChatFullWidthImageHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_fullwidthimage_item, parent, false)
                ChatFullWidthImageHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = ChatFullWidthImageDiffCallback()

        /**
         * Rows match by id, and a matched row is rebound whenever the two items are not equal
         * under ==.
         */
        class ChatFullWidthImageDiffCallback : DiffUtil.ItemCallback<Chat.Image>() {
            override fun areItemsTheSame(oldItem: Chat.Image, newItem: Chat.Image): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Chat.Image, newItem: Chat.Image): Boolean =
                oldItem == newItem
        }

        // Every view is required; the id of the first missing one is reported.
        private fun bindImageViews(view: View): ChatImageBinding {
            var missingId = R.id.barrier
            if (view.findViewById<Barrier>(R.id.barrier) != null) {
                // The root is cast unchecked, so a root of any other type fails here with
                // ClassCastException, not the NullPointerException below.
                val layout = view as ConstraintLayout
                missingId = R.id.img_fullwidth
                val imageView = view.findViewById<ImageView>(R.id.img_fullwidth)
                if (imageView != null) {
                    missingId = R.id.view_comment
                    val commentView = view.findViewById<ChatImageCommentView>(R.id.view_comment)
                    if (commentView != null) {
                        missingId = R.id.view_typing
                        val typingView = view.findViewById<SelectAnimationView>(R.id.view_typing)
                        if (typingView != null) {
                            // The root layout fills both of the first two binding slots.
                            return ChatImageBinding(
                                layout,
                                layout,
                                imageView,
                                commentView,
                                typingView
                            )
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Built in the constructor, so a layout lacking a required view fails when the holder is
     * created, not on bind.
     */
    private val binding = bindImageViews(view)

    private var lastBitmap: Bitmap? = null

    private var overlayTarget: ImageDrawTarget? = null
    /**
     * Captured once from the inflated layout; bind adds extras to these bases and never to the
     * current padding, so repeated binds on a recycled holder do not pile up.
     */
    private val basePaddingTop = binding.container.paddingTop
    private val basePaddingBottom = binding.container.paddingBottom

    override fun bind(item: Any) {
        val imageItem = item as Chat.Image
        // Clearing the old target cancels its pending Glide request, so its onBitmapReady cannot
        // put a previous item's image into this row.
        overlayTarget?.let { Glide.with(binding.imageView.context).clear(it) }
        overlayTarget = null
        // Top is base plus extra; bottom keeps the base only with hasBottomPadding. With base top
        // 8px, additionalTopMarginPx 4 and density 2, top = 8 + 8 = 16px; without bottom padding
        // and an extra of 0, bottom is 0.
        val margins = binding.container.run {
            Pair(
                first = basePaddingTop + imageItem.additionalTopMarginPx.dpToPx(binding.root.context),
                second = (if (imageItem.hasBottomPadding) basePaddingBottom else 0) +
                        imageItem.additionalBottomMarginPx.dpToPx(binding.root.context)
            )
        }

        val layoutParams =
            (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Lets ConstraintLayout size the image from the source's width and height, for
                // example "800:600".
                dimensionRatio = "${imageItem.width}:${imageItem.height}"
            }

        val floatingView = binding.root

        binding.imageView.layoutParams = layoutParams
        binding.container.setPadding(
            binding.container.paddingLeft,
            margins.first,
            binding.container.paddingRight,
            margins.second
        )

        val option = imageItem.option
        val imageView = binding.imageView
        val commentView = binding.viewComment
        val typingView = binding.viewTyping
        // Without an option there are no effects, so the else branch hides both extra views and
        // loads the image plainly.
        if (option != null) {
            // Only text effects become overlays, and all other effects are dropped. User-input
            // text gets the auto-enter overlay, starting at a 12dp font and shrinking to 6dp at
            // least.
            val overlayItems = option.effects.mapNotNull { effect ->
                when (effect) {
                    is Chat.ImageEffect.ImageEffectWithText -> if (effect.isUserInputText) {
                        OverlayItem.TextWithAutoEnter(
                            text = effect.content,
                            textWithEffect = effect.contentWithEffect,
                            points = Quadruple(
                                effect.leftTop,
                                effect.rightTop,
                                effect.rightBottom,
                                effect.leftBottom
                            ),
                            textAlign = effect.align,
                            currentFontSize = 12.dpToPx(floatingView.context),
                            minFontSize = 6.dpToPx(floatingView.context)
                        )
                    } else {
                        OverlayItem.Text(
                            text = effect.content,
                            textWithEffect = effect.contentWithEffect,
                            points = Quadruple(
                                effect.leftTop,
                                effect.rightTop,
                                effect.rightBottom,
                                effect.leftBottom
                            ),
                            textAlign = effect.align
                        )
                    }
                    else -> null
                }
            }

            if (overlayItems.isNotEmpty()) {
                val context = imageView.context
                val screenWidth = context.getScreenWidth()
                val imageUrl = imageItem.text
                // Source size and target size are both set or both null, since each needs width
                // and height.
                val sizeImage = if (imageItem.width != null && imageItem.height != null) {
                    Size(imageItem.width, imageItem.height)
                } else null
                // Scales to screen width keeping the aspect ratio: screen 1080 and image 800x600
                // give 1080 x round(1080 * 600 / 800) = 1080 x 810.
                val sizeResize = if (imageItem.width != null && imageItem.height != null) {
                    Size(
                        screenWidth,
                        round(screenWidth.toFloat() * imageItem.height / imageItem.width).toInt()
                    )
                } else null

                // The target gets a copy of the overlay list; each bitmap it reports replaces the
                // one held in lastBitmap.
                val target = ImageDrawTarget(
                    items = ArrayList(overlayItems),
                    sourceSize = sizeImage,
                    targetSize = sizeResize,
                    context = context,
                    onBitmapReady = { bitmap ->
                        lastBitmap?.let {
                            // The previous overlay bitmap is freed before the new one replaces it
                            // in the view, so each holder keeps at most one drawn bitmap.
                            if (it.isRecycled.not()) it.recycle()
                        }
                        lastBitmap = bitmap
                        binding.imageView.setImageBitmap(bitmap)
                    }
                )

                overlayTarget = target
                // The decoded bitmap skips Glide's memory cache, while DiskCacheStrategy.ALL keeps
                // the data on disk.
                Glide.with(context).asBitmap().load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .let { language ->
                        language
                            .apply {
                                // The override applies only when both sizes are known; otherwise
                                // Glide picks the size from the target.
                                if (sizeImage != null && sizeResize != null) {
                                    override(sizeResize.width, sizeResize.height)
                                }
                            }
                            .into(target)
                    }
            }

            // Only user-input text effects make the comment view relevant.
            val userInputEffect = option.effects.firstOrNull {
                it is Chat.ImageEffect.ImageEffectWithText && it.isUserInputText
            }

            // setComment receives only the comment's totalCount; without a user-input effect or
            // without a comment, the view is hidden.
            userInputEffect?.let {
                if (imageItem.comment != null) {
                    commentView.setComment(imageItem.comment.totalCount)
                } else {
                    commentView.visibility = View.GONE
                }
            } ?: run {
                commentView.visibility = View.GONE
            }

            // Only the first typing effect is used for placement.
            option.effects.firstOrNull { it is Chat.ImageEffect.ImageEffectWithTyping }
                ?.let { typing ->
                    if (imageItem.width != null && imageItem.height != null) {
                        val screenWidth = typingView.context.getScreenWidth()
                        // Shown image height in px for the screen width; 800x600 on a 1080 screen
                        // gives 810.
                        val screenHeight =
                            imageItem.height * screenWidth / imageItem.width

                        // Centers the typing view on the effect's area, scaled to the shown image size.
                        val centerX = (typing.leftTop.x + typing.rightBottom.x) / 2
                        val centerY = (typing.leftTop.y + typing.rightBottom.y) / 2

                        // With the effect spanning (100,120) to (300,200), the center is
                        // (200,160); scaled, that is 1080 * 200 / 800 = 270 and 810 * 160 / 600 =
                        // 216, and a 48x48 typing view lands at left 246, top 192.
                        val offsetX =
                            screenWidth * centerX / imageItem.width - typingView.layoutParams.width / 2
                        val offsetY = screenHeight * centerY / imageItem.height -
                                typingView.layoutParams.height / 2

                        (typingView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The margins are written into the view's existing LayoutParams
                            // object.
                            topMargin = offsetY.toInt()
                            leftMargin = offsetX.toInt()
                        }
                        typingView.visibility = View.VISIBLE
                    }
                    // When a typing effect is present, loadImage runs without a width, whether or
                    // not overlays are loading.
                    imageView.loadImage(url = imageItem.text)
                }
                ?: run {
                    typingView.visibility = View.GONE
                    // The plain load runs only when no overlay target was started; otherwise the
                    // target sets the image.
                    if (overlayItems.isEmpty()) imageView.loadImage(url = imageItem.text, width = imageItem.width)
                }
        } else {
            commentView.visibility = View.GONE
            typingView.visibility = View.GONE
            imageView.loadImage(url = imageItem.text, width = imageItem.width)
        }

        // Listeners are reset on every bind, replacing the previous item's handlers.
        binding.container.setOnClickListener { (holderEvent as ChatFullWidthImageEvents).onDescriptionClick() }
        binding.container.setOnLongClickListener {
            (holderEvent as ChatFullWidthImageEvents).onDescriptionLongClick()
            true
        }
        // A tap on the image dismisses, while its long press matches the container's.
        imageView.setOnClickListener { (holderEvent as ChatFullWidthImageEvents).onDismiss() }
        imageView.setOnLongClickListener {
            (holderEvent as ChatFullWidthImageEvents).onDescriptionLongClick()
            true
        }

        // Items with a choiceId get a comment listener; others get one that does nothing. If no
        // overlay bitmap has been drawn yet, lastBitmap is null and no choice event is sent.
        if (imageItem.choiceId == null) commentView.setOnCommentList { }
        imageItem.choiceId?.let { choiceId ->
            commentView.setOnCommentList { comment ->
                lastBitmap?.run {
                    // A copy is saved: saving recycles the bitmap it is given, and this one is shown.
                    ImageProcessor.saveBitmapToCache(binding.root.context, copy(Bitmap.Config.ARGB_8888, false))
                }?.run {
                    (holderEvent as ChatFullWidthImageEvents).onChoiceSelected(
                        choiceId = choiceId,
                        imageUriString = this,
                        type = CommentType.USERINPUTCHOICE,
                        comment = comment
                    )
                }
            }
        }
    }
}
