/*
 * Drives a chat-style story screen: it wires the views of ChatScreenBinding to a BaseChatViewModel
 * subclass and renders what that view model publishes. Taps, choices, typed input and toolbar
 * buttons are forwarded to view model methods, and observeUi turns the view model's LiveData
 * states and one-shot events back into list updates, choice panels, full-screen effect and modal
 * images, toasts, dialogs, vibration and audio. Three MediaPlayer instances for effects,
 * background music and voice exist only between onStart and onStop, and the background music
 * position is saved to the view model on stop and replayed on start. Subclasses supply the holder
 * event handler, the test logger, the permission manager and how errors, items and menus are
 * presented.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.material.MaterialTheme
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.GotItToast
import com.evnetra.app.core.views.common.GotItToastItem
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.ChatDescriptionHolder
import com.evnetra.welnezo.holder.ChatEffectHolder
import com.evnetra.welnezo.holder.ChatFullWidthImageHolder
import com.evnetra.welnezo.holder.ChatFullWidthTextHolder
import com.evnetra.welnezo.holder.ChatMineHolder
import com.evnetra.welnezo.holder.ChatPlaceHolder
import com.evnetra.welnezo.holder.ChatReviewStatisticsHolder
import com.evnetra.welnezo.holder.ChatTimeHolder
import com.evnetra.welnezo.holder.ChatYoursHolder
import com.evnetra.welnezo.holder.SelectImageHolder
import com.evnetra.welnezo.holder.SelectNormalHolder
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.model.SelectBlock
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.state.AutoScrollState
import com.evnetra.welnezo.ui.common.dialog.ImageDialogFragment
import com.evnetra.welnezo.ui.common.ItemPopupDialog
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.usecase.entities.FullScreenEffectFileType
import com.evnetra.welnezo.usecase.entities.ScreenFillMethod
import com.evnetra.welnezo.usecase.entities.TransitionStyle
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.ScrollControlLinearLayoutManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showPrimaryToast
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.welnezo.test.StoryTestRegistry
import com.evnetra.welnezo.test.ChatTestLogger
import app.ui.binding.ChatScreenBinding
import app.welnezo.ending.StoryStartState
import app.welnezo.ending.ErrorState
import app.welnezo.ending.ChoiceState
import constants.AUTO_SCROLL_DELAY
import event.EventObserver
import ui.base.getScreenWidth
import com.evnetra.welnezo.ui.main.common.BaseViewModelFragment
import com.evnetra.welnezo.ui.chat.compose.LayoutChoiceStatisticsInChat
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import event.HolderEvent
import timber.log.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Generic over the view model so that subclasses can add their own state while this class relies
 * only on the BaseChatViewModel members it observes and calls. The abstract members are what a
 * subclass must supply: the holder event handler, the test logger, the permission manager and the
 * three show callbacks.
 */
abstract class BaseChatFragment<T : BaseChatViewModel> : BaseViewModelFragment<T, ChatScreenBinding>() {

    /**
     * Assigned in onCreate before super.onCreate, so it is ready before any observer in observeUi
     * can request audio focus.
     */
    lateinit var audioManager: AudioManager

    /**
     * The three players are created in onStart and released and set to null in onStop, so every
     * use goes through ?. and is skipped while the fragment is stopped.
     */
    var effectPlayer: MediaPlayer? = null
    var voicePlayer: MediaPlayer? = null
    var bgmPlayer: MediaPlayer? = null

    /**
     * Called from the chatListState observer when the state is StoryStartState.BeforeStart.
     */
    abstract fun showErrorEvent(state: StoryStartState.BeforeStart)

    /**
     * Scrolling happens in the commit callback of submitList because itemCount reflects the new
     * list only after the diff has been applied; smooth scrolling is used only when animate is
     * true, which the observer passes from isGpt.
     */
    open fun updateChatList(chatList: List<Chat>, animate: Boolean) {
        getChatAdapter().submitList(chatList) {
            // For an empty list this is -1, and the guard below skips scrolling.
            val lastPosition = getChatAdapter().itemCount - 1
            if (lastPosition >= 0) {
                if (animate) {
                    binding.recyclerChat.smoothScrollToPosition(lastPosition)
                } else {
                    binding.recyclerChat.scrollToPosition(lastPosition)
                }
            }
        }
    }

    /**
     * Gives the single lazily created listener, so setupUi, the observers and onDestroyView all
     * attach, reset and remove the same instance.
     */
    fun getScrollListener(): ChatListScrollListener {
        return chatListScrollListener
    }

    /**
     * Called after the scroll listener is reset, when the view model emits an item event.
     */
    abstract fun showItemEvent(item: StoryItem)

    /**
     * Receives only the first part of the menu event pair; the second part is dropped by the
     * observer.
     */
    abstract fun showMenuEvent(menus: List<Menu>?)

    /**
     * Passed as the event handler to every holder registration of both adapters, so clicks from
     * any chat or choice holder reach the subclass through it.
     */
    abstract val chatAdapterFactory: HolderEvent

    /**
     * Lazy because requireActivity and requireContext throw before the fragment is attached; the
     * first read must come after attachment, as it does in setupUi.
     */
    internal val displayWidth: Int by lazy {
        requireActivity().getScreenWidth()
    }

    internal val paddingBottom: Int by lazy {
        requireContext().floatDpToPx(12f)
    }

    /**
     * A ViewStub can be inflated only once, so the lazy delegate guarantees a single inflate on
     * first access; later accesses return the same ImageView.
     */
    val fullScreenEffectImage: ImageView by lazy {
        val view = binding.fullScreenEffectStub.inflate() as FrameLayout
        view.findViewById<ImageView>(R.id.full_screen_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.full_screen_image))
            )
    }

    /**
     * Same single-inflate rule as the effect stub; fullScreenModalImage and the modal click
     * listener both go through this one inflated view.
     */
    val fullScreenModalBaseView: View by lazy {
        binding.fullScreenModalStub.inflate()
    }

    val fullScreenModalImage: ImageView by lazy {
        val view = fullScreenModalBaseView as FrameLayout
        view.findViewById<ImageView>(R.id.full_screen_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.full_screen_image))
            )
    }

    /**
     * Lazy so that the abstract chatAdapterFactory is not called while the base class is
     * being constructed, before subclass state exists. Each Chat subtype is registered with its
     * own diff callback and holder creator.
     */
    private val adapter: ChatAdapter<Chat> by lazy {
        // Each register call binds a Chat subtype to its diff callback and holder creator, so
        // submitList can diff mixed message kinds and create the matching holder for each.
        ChatAdapter(AdapterBuilder<Chat>().apply {
            register(
                Chat.Mine::class,
                ChatMineHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatMineHolder.CREATOR
            )
            register(
                Chat.Yours::class,
                ChatYoursHolder.diffCallback,
                chatAdapterFactory,
                ChatYoursHolder.CREATOR
            )
            register(
                Chat.Time::class,
                ChatTimeHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatTimeHolder.CREATOR
            )
            register(
                Chat.Place::class,
                ChatPlaceHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatPlaceHolder.CREATOR
            )
            register(
                Chat.Description::class,
                ChatDescriptionHolder.diffCallback,
                chatAdapterFactory,
                ChatDescriptionHolder.CREATOR
            )
            register(
                Chat.Effect::class,
                ChatEffectHolder.diffCallback,
                chatAdapterFactory,
                ChatEffectHolder.CREATOR
            )
            register(
                Chat.Image::class,
                ChatFullWidthImageHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatFullWidthImageHolder.CREATOR
            )
            register(
                Chat.FullWidthText::class,
                ChatFullWidthTextHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatFullWidthTextHolder.CREATOR
            )
            register(
                Chat.ReviewStatistics::class,
                ChatReviewStatisticsHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                ChatReviewStatisticsHolder.CREATOR
            )
        })
    }

    /**
     * Holds the answer choices of a select block; it is separate from the chat adapter so choices
     * can be swapped or cleared without touching the message list.
     */
    private val selectAdapter: ChatAdapter<Select> by lazy {
        ChatAdapter(AdapterBuilder<Select>().apply {
            register(
                Select.Normal::class,
                SelectNormalHolder.DIFF_CALLBACK,
                chatAdapterFactory,
                SelectNormalHolder.CREATOR
            )
            // Here the companion object of SelectImageHolder itself is passed in the diff callback
            // position.
            register(
                Select.Image::class,
                SelectImageHolder.Companion,
                chatAdapterFactory,
                SelectImageHolder.CREATOR
            )
        })
    }

    /**
     * Built from the view model, so the listener can ask it to advance the story; lazy so that
     * viewModel and the context exist when it is first read.
     */
    private val chatListScrollListener: ChatListScrollListener by lazy {
        ChatListScrollListener(requireContext(), viewModel)
    }

    /**
     * Kept as a field so that onDestroyView can remove the same decoration instance that setupUi
     * added.
     */
    private val recyclerSelectItemDecoration: IntervalItemDecoration by lazy {
        IntervalItemDecoration(resources.getDimensionPixelOffset(R.dimen.chat_select_interval_offset))
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatScreenBinding =
        ChatScreenBinding.inflate(inflater, container, false)

    /**
     * Back presses, like the toolbar back button, are routed to the view model instead of popping
     * the screen directly.
     */
    final override val backFunc: (() -> Unit)?
        get() = { viewModel.onBackPressedAction() }

    override fun initViews() = setupUi()

    open fun setupUi() {
        with(binding) {
            composeSelectedStatistics.setContent {
                MaterialTheme {
                    LayoutChoiceStatisticsInChat(viewModel)
                }
            }
            backgroundBottom.updateLayoutParams {
                // The bottom background keeps a 200:375 height-to-width ratio; for example a 1080
                // px wide screen gives 1080 * 200 / 375 = 576 px.
                height = (displayWidth * 200f / 375f).toInt()
            }

            val layoutManager = ScrollControlLinearLayoutManager(requireContext())
            recyclerChat.apply {
                this.layoutManager = layoutManager
                setOnTouchListener(getScrollListener())
                addOnScrollListener(getScrollListener())
                // Bottom padding equals the 12 dp margin plus the bottom background height, so the
                // last messages can scroll clear of the background; updateLayoutParams has already
                // applied the new height when it is read here.
                setPadding(0, 0, 0, paddingBottom + backgroundBottom.layoutParams.height)
                // Change animations are turned off so an item whose content changes is rebound in
                // place rather than cross-faded.
                adapter = getChatAdapter()
                (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            }

            // bringToFront moves a view to the top of its siblings, so the order matters: each
            // later call ends above the earlier ones, and composeSelectedStatistics ends topmost.
            timerProgressBarSelect.bringToFront()
            imgBgm.bringToFront()
            imgEffect.bringToFront()
            imgTts.bringToFront()
            gotItToastChat.bringToFront()
            actionToastChat.bringToFront()
            textGuideTap.bringToFront()
            composeSelectedStatistics.bringToFront()

            recyclerSelect.apply {
                adapter = selectAdapter
                // No item animator, so a new set of choices appears at once when submitted.
                itemAnimator = null
                addItemDecoration(recyclerSelectItemDecoration)
            }

            textGuideTap.setOnClickListener {
                viewModel.onNextStep()
            }

            chatInputView.setOnKeyboardListener(ChatKeyboardVisibilityListener(binding, this@BaseChatFragment))
            chatInputView.setOnChatInputListener { input ->
                viewModel.onChatInput(input)
            }

            imgChatBackgroundOverlay.setOnClickListener {
                viewModel.onNextStep()
            }
            // A long press turns on story test recording; returning true consumes the gesture so
            // it does not also count as a tap.
            imgChatBackgroundOverlay.setOnLongClickListener {
                StoryTestRegistry.storyTestRecording = true
                return@setOnLongClickListener true
            }

            viewPause.setOnClickListener {
                viewModel.onPauseClick()
            }
            backgroundVelocity.setOnClickListener {
                viewModel.onVelocityClick()
            }

            toolbarChat.apply {
                // The menu button's visibility is later driven by the toolbarState observer.
                addRightButton(ActionToolbar.RightButtonType.MENU, android.R.drawable.ic_menu_more, {
                    viewModel.onMenuClick()
                })
                setOnBackClickListener {
                    viewModel.onBackPressedAction()
                }
                setTitleClickListener {
                    viewModel.onTitleClick()
                }
            }

            imgBgm.setOnClickListener {
                viewModel.onSoundClick()
            }
            imgEffect.setOnClickListener {
                viewModel.onEffectSoundClick()
            }
            imgTts.setOnClickListener {
                viewModel.onTtsClick()
            }

            // When the choice timer runs out, the view model decides what happens next.
            timerProgressBarSelect.onTimeEnd = {
                viewModel.onTimeEnd()
            }
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so updates stop when the view is destroyed and are
     * delivered again for a new view; EventObserver wraps one-shot events.
     */
    override fun observeUi(): Unit = with(viewModel) {
        chatTitle.observe(viewLifecycleOwner) {
            binding.toolbarChat.setTitle(it.resolve(requireContext()))
        }

        chatListState.observe(viewLifecycleOwner) {
            when (it) {
                is StoryStartState.Data -> {
                    val chatList = it.data
                    if (chatList.isNotEmpty()) {
                        // The scroll listener gets the newest message and the one before it to
                        // decide how long to wait; a one-item list passes null for the previous
                        // message.
                        getScrollListener().checkAndDelay(
                            requireContext(),
                            binding.recyclerChat,
                            chatList.last(),
                            if (chatList.size > 1) chatList[chatList.lastIndex - 1] else null
                        )
                    }

                    this@BaseChatFragment.updateChatList(chatList, it.isGpt)
                    // After the list is submitted, the next chat is requested after a 50 ms delay.
                    getScrollListener().loadNextChatWithDelay(50L)
                }

                is StoryStartState.BeforeStart -> showErrorEvent(it)

                is StoryStartState.Idle -> {
                    // Idle shows the tap guide so the user can start the next step by hand.
                    binding.textGuideTap.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        chatBackground.observe(viewLifecycleOwner) {
            // ImageSizeListener receives the loaded background and can size the views from it.
            Glide.with(binding.imgChatBackground)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(ImageSizeListener(this@BaseChatFragment))
                .into(binding.imgChatBackground)
        }

        selectState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChoiceState.Data -> {
                    // A new choice resets the scroll listener before the choice UI replaces the
                    // tap flow.
                    getScrollListener().reset()
                    when (state.data) {
                        is SelectBlock.Text -> showSelectBlock(state, LinearLayoutManager.VERTICAL)

                        is SelectBlock.UserInputWithImage, is SelectBlock.UserInput -> {
                            // Both input kinds, with or without an image, use the same text field;
                            // the keyboard is opened right after the field takes focus.
                            binding.chatInputView.apply {
                                visibility = View.VISIBLE
                                editText.requestFocus()
                                showKeyboard(editText)
                            }
                        }

                        is SelectBlock.Image -> showSelectBlock(state, LinearLayoutManager.HORIZONTAL)

                        else -> {}
                    }
                }

                is ChoiceState.Empty -> {
                    // Passing null clears and hides the choice panel; the scroll listener is then
                    // re-enabled, since showing choices disabled it.
                    showSelectBlock(null, LinearLayoutManager.VERTICAL)
                    getScrollListener().isEnabled.set(true)
                    binding.chatInputView.run {
                        hideKeyboardIfShown()
                        visibility = View.GONE
                    }
                }

                else -> {}
            }
        }

        // Auto-scroll controls are shown only while the state is START and hidden in every other
        // state.
        autoScrollState.observe(viewLifecycleOwner) {
            with(binding) {
                viewPause.visibility = if (it == AutoScrollState.START) View.VISIBLE else View.GONE
                backgroundVelocity.visibility = if (it == AutoScrollState.START) View.VISIBLE else View.GONE
                textVelocity.visibility = if (it == AutoScrollState.START) View.VISIBLE else View.GONE
                imgVelocity.visibility = if (it == AutoScrollState.START) View.VISIBLE else View.GONE
                // The label is 1500 divided by the step delay in milliseconds, to one decimal; a
                // 750 ms delay would read 2.0, and a test run with its 1 ms delay reads 1500.0.
                textVelocity.text =
                    "%.1f".format(1500f / (if (StoryTestRegistry.isStoryTestRunning()) 1L else AUTO_SCROLL_DELAY))
            }
            when (it) {
                AutoScrollState.START -> {
                    getScrollListener().reset()
                    // The screen is kept on while auto-scroll runs, and the STOP branch below
                    // removes the flag.
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                AutoScrollState.STOP -> {
                    // Stopping auto-scroll also re-enables the scroll listener so taps and
                    // scrolling advance the story again.
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    getScrollListener().isEnabled.set(true)
                }

                else -> {}
            }
        }

        bgmButtonVisible.observe(viewLifecycleOwner) {
            binding.imgBgm.visibility = if (it) View.VISIBLE else View.GONE
        }

        ttsButtonVisible.observe(viewLifecycleOwner) {
            binding.imgTts.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Toast, action toast and dialog events each carry text that is resolved against the
        // current context only when shown.
        toastEvent.observe(viewLifecycleOwner, EventObserver {
            showToastMessage(it.resolve(requireContext()))
        })

        actionToastEvent.observe(viewLifecycleOwner, EventObserver { (type, text) ->
            binding.actionToastChat.showActionToast(type, text)
        })

        dialogEvent.observe(viewLifecycleOwner, EventObserver {
            showPrimaryToast(it.resolve(requireContext()))
        })

        // Only image effects load content here; for any file type the stub is then made visible
        // and the chosen transition plays on the effect image.
        fullScreenEffectOn.observe(viewLifecycleOwner, EventObserver { effect ->
            val fileLink = effect.fileLink
            val transitionStyle = effect.transitionStyle
            val effectDuration = effect.duration
            if (effect.fileType == FullScreenEffectFileType.Image) {
                // AspectRatio sizes the image from the effect's width and height; any other fill
                // method stretches the view to match its parent.
                if (effect.fillMethod == ScreenFillMethod.AspectRatio) {
                    loadFullScreenImage(fullScreenEffectImage, fileLink, effect.width, effect.height)
                } else {
                    fullScreenEffectImage.apply {
                        Glide.with(this).load(fileLink).into(this)
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }

            // Once a ViewStub has been inflated, setting its visibility applies to the inflated
            // layout.
            binding.fullScreenEffectStub.visibility = View.VISIBLE
            when (transitionStyle) {
                // Zoom scales from nothing to full size around the image centre, since both pivots
                // are 0.5 relative to the view itself; Fade goes from transparent to opaque; other
                // styles just show the image.
                TransitionStyle.Zoom ->
                    fullScreenEffectImage.startAnimation(
                        ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                            duration = effectDuration
                            setAnimationListener(null)
                        }
                    )

                TransitionStyle.Fade -> fullScreenEffectImage.startAnimation(
                    AlphaAnimation(0f, 1f).apply {
                        duration = effectDuration
                        setAnimationListener(null)
                    }
                )

                else -> fullScreenEffectImage.visibility = View.VISIBLE
            }
        })

        // Hiding mirrors showing: Zoom and Fade play the reverse animation and hide the stub when
        // it ends, None hides at once, and other styles leave the effect visible.
        fullScreenEffectOff.observe(viewLifecycleOwner, EventObserver { effect ->
            val effectDuration = effect.duration
            // Needed because the stub has to stay visible until the hiding animation finishes, or
            // the animation would never be seen.
            val hiddenTransitionListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.fullScreenEffectStub.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            }
            when (effect.transitionStyle) {
                TransitionStyle.Zoom ->
                    fullScreenEffectImage.startAnimation(
                        ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                            duration = effectDuration
                            setAnimationListener(hiddenTransitionListener)
                        }
                    )

                TransitionStyle.Fade -> fullScreenEffectImage.startAnimation(
                    AlphaAnimation(1f, 0f).apply {
                        duration = effectDuration
                        setAnimationListener(hiddenTransitionListener)
                    }
                )

                TransitionStyle.None -> binding.fullScreenEffectStub.visibility = View.GONE

                else -> {}
            }
        })

        // The full-size link is used when present, otherwise the thumbnail URL.
        fullScreenModal.observe(viewLifecycleOwner, EventObserver { modal ->
            val imageLink = modal.fullScreenImageLink ?: modal.thumbNailImageUrl
            val hideTransition = modal.hideTransition
            val modalDuration = modal.duration
            if (modal.fillMethod == ScreenFillMethod.AspectRatio) {
                loadFullScreenImage(fullScreenModalImage, imageLink, modal.width, modal.height)
            } else {
                fullScreenModalImage.apply {
                    Glide.with(this).load(imageLink).into(this)
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            binding.fullScreenModalStub.visibility = View.VISIBLE

            // Hides status and navigation bars and draws behind them for an immersive modal; a
            // swipe shows them only briefly. showSystemBars undoes this.
            val window = requireActivity().window
            WindowInsetsControllerCompat(window, window.decorView).run {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                WindowCompat.setDecorFitsSystemWindows(window, false)
                hide(WindowInsetsCompat.Type.systemBars())
            }

            // Inside with(viewModel), this call goes to the view model.
            onFullScreenShown()

            // One listener is shared by the Zoom and Fade animations, so both continue auto-scroll
            // the same way when the animation ends.
            val autoScrollAnimationListener = AutoScrollAnimationListener(this@BaseChatFragment)

            when (modal.showTransition) {
                TransitionStyle.Zoom ->
                    fullScreenModalImage.startAnimation(
                        ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                            duration = modalDuration
                            setAnimationListener(autoScrollAnimationListener)
                        }
                    )

                TransitionStyle.Fade -> fullScreenModalImage.startAnimation(
                    AlphaAnimation(0f, 1f).apply {
                        duration = modalDuration
                        setAnimationListener(autoScrollAnimationListener)
                    }
                )

                TransitionStyle.None -> {
                    fullScreenModalImage.visibility = View.VISIBLE
                    // With no animation there is no end callback, so while auto-scroll is not
                    // stopped, a ClickRunnable is posted on the modal view after the auto-scroll
                    // delay.
                    if (autoScrollState.value != AutoScrollState.STOP) {
                        val baseView = fullScreenModalBaseView
                        // Test runs advance almost immediately instead of waiting for the auto-scroll delay
                        val delayMillis = if (StoryTestRegistry.isStoryTestRunning()) 1L else AUTO_SCROLL_DELAY
                        baseView.postDelayed(ClickRunnable(this@BaseChatFragment), delayMillis)
                    }
                }

                else -> {}
            }

            // The listener is replaced on every modal, so a tap always uses this modal's hide
            // transition and duration.
            fullScreenModalBaseView.setOnClickListener(
                HideTransitionClickListener(hideTransition, this@BaseChatFragment, modalDuration)
            )
        })

        // True refreshes the main activity state, false clears it.
        mainActivityEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            }
        )

        errorEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Finish leaves the screen. Normal shows the message and restarts the
                // story.
                when (it) {
                    is ErrorState.FinishError -> {
                        showToastResource(it.msg)
                        findNavController().popBackStack()
                    }

                    is ErrorState.NormalError -> {
                        showToastResource(it.msg)
                        retryStory()
                    }

                    else -> {}
                }
            }
        )

        // Vibrates once for 200 ms; from API 26 through VibrationEffect with the default
        // amplitude, before that through the older duration call.
        vibrateEvent.observe(viewLifecycleOwner, EventObserver {
            val vibrator = this@BaseChatFragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200L)
            }
        })

        // The event is a pair of image URL and title, shown in a child dialog tagged
        // "ImageDialog".
        imageDialogEvent.observe(viewLifecycleOwner, EventObserver { (imageUrl, title) ->
            ImageDialogFragment().apply {
                imageInfo = ImageDialogFragment.Data(imageUrl, title)
            }.show(childFragmentManager, "ImageDialog")
        })

        // Nothing plays while the fragment is stopped, because effectPlayer is null then.
        audioUrlEvent.observe(
            viewLifecycleOwner,
            EventObserver { url ->
                effectPlayer?.run {
                    // MediaPlayer accepts setDataSource only in its idle state, so the player is
                    // always reset first. Any failure from these calls is swallowed
                    // and the effect simply does not play.
                    reset()
                    try {
                        setDataSource(url)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        setOnPreparedListener { start() }
                        prepareAsync()
                    } catch (e: IllegalStateException) {
                    } catch (e: IOException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: SecurityException) {
                    }
                }
                // Set outside the run block, so it is attached even when setting up the source
                // failed; on completion the effect player is reset.
                effectPlayer?.setOnCompletionListener {
                    resetEffectPlayer()
                }
            }
        )

        stopEffectEvent.observe(viewLifecycleOwner, EventObserver { resetEffectPlayer() })

        // A playback with a URL requests audio focus and starts the background music; a null
        // playback or a null URL stops the music instead.
        audioPlayback.observe(
            viewLifecycleOwner,
        ) { playback ->
            playback?.url?.let { url ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and later the request uses AudioFocusRequest with media attributes
                    // and a ChatAudioFocusListener, and accepts delayed focus gain.
                    audioManager.requestAudioFocus(
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                            )
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(
                                ChatAudioFocusListener()
                            ).build()
                    )
                } else {
                    // Before API 26 the stream-based request is used; a denied request is only
                    // logged and playback goes on.
                    if (audioManager.requestAudioFocus(
                            null,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                        ) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    ) {
                        Timber.d("NOT GET AUDIO FOCUS, LESS THAN API 26")
                    }
                }

                // Playback resumes where it stopped: onStop stores currentPosition, onStart
                // republishes it, and the prepared callback seeks there, so a saved 42000 resumes
                // 42 seconds in.
                val position = playback.position
                // reset comes first because MediaPlayer accepts setDataSource only in its idle
                // state; errors are swallowed and the music simply does not start.
                bgmPlayer?.run {
                    try {
                        reset()
                        setDataSource(url)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        setOnPreparedListener {
                            seekTo(position)
                            start()
                        }
                        prepareAsync()
                    } catch (e: IllegalStateException) {
                    } catch (e: IOException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: SecurityException) {
                    }
                }

                // When a track ends the view model decides what plays next.
                bgmPlayer?.setOnCompletionListener {
                    viewModel.onBgmCompleted()
                }
            } ?: stopBgm()
        }

        // The scroll listener is reset before the subclass shows the item.
        itemEvent.observe(viewLifecycleOwner, EventObserver {
            getScrollListener().reset()
            showItemEvent(it)
        })

        // The toast gets the negated increase, so an itemIncrease of 3 is shown as -3 with the
        // USE_ITEM type.
        itemGotEvent.observe(viewLifecycleOwner, EventObserver {
            showGotItToast(
                GotItToastItem(
                    GotItToast.GotItToastType.USE_ITEM,
                    it.itemImageUrl,
                    it.itemName,
                    -it.itemIncrease
                )
            )
        })

        menuEvent.observe(viewLifecycleOwner, EventObserver { (menus, _) ->
            showMenuEvent(menus)
        })

        // The menu button is shown when either flag of the pair is true and hidden only when both
        // are false.
        toolbarState.observe(viewLifecycleOwner) {
            binding.toolbarChat.setRightButtonVisible(
                ActionToolbar.RightButtonType.MENU,
                it.second || it.first
            )
        }

        // Each sound state only swaps the button icon between its on and off drawable; playback
        // itself is driven by other events.
        soundState.observe(viewLifecycleOwner) {
            if (it == BaseChatViewModel.SoundBtnState.ON) {
                binding.imgBgm.setImageResource(R.drawable.ic_btn_music_on)
            } else {
                binding.imgBgm.setImageResource(R.drawable.ic_btn_music_off)
            }
        }

        effectSoundState.observe(viewLifecycleOwner) {
            if (it == BaseChatViewModel.SoundBtnState.ON) {
                binding.imgEffect.setImageResource(R.drawable.ic_btn_effect_on)
            } else {
                binding.imgEffect.setImageResource(R.drawable.ic_btn_effect_off)
            }
        }

        ttsSoundState.observe(viewLifecycleOwner) {
            if (it == BaseChatViewModel.SoundBtnState.ON) {
                binding.imgTts.setImageResource(R.drawable.ic_btn_tts_on)
            } else {
                binding.imgTts.setImageResource(R.drawable.ic_btn_tts_off)
            }
        }

        // A retry simply asks for the next step again.
        retryEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.onNextStep()
            }
        )

        // The event pairs the voice source with a flag that is passed back to the view model once
        // playback has started.
        musicEvent.observe(
            viewLifecycleOwner,
            EventObserver { (source, normal) ->
                voicePlayer?.run {
                    reset()
                    try {
                        setDataSource(source)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        // The view model is told about the start only after preparation succeeds
                        // and start is called, so a voice that fails to load never reports as
                        // started.
                        setOnPreparedListener {
                            start()
                            viewModel.onVoiceStarted(normal)
                        }
                        prepareAsync()
                    } catch (e: IllegalStateException) {
                    } catch (e: IOException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: SecurityException) {
                    }
                }

                // Attached even if setup failed, matching the effect player.
                voicePlayer?.setOnCompletionListener {
                    viewModel.onVoiceCompleted()
                }
            }
        )

        // Resets the voice player only while it is playing; a stopped, idle or null player is left
        // as it is.
        stopMusicEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                try {
                    if (voicePlayer?.isPlaying == true) {
                        voicePlayer?.reset()
                    }
                } catch (e: IllegalStateException) {
                } catch (e: IOException) {
                } catch (e: IllegalArgumentException) {
                } catch (e: SecurityException) {
                }
            }
        )

        // Builds a network error dialog whose confirm button retries by handing the original
        // request back to the view model.
        networkErrorEvent.observe(viewLifecycleOwner, EventObserver { request ->
            val base = TextDialog.Data(
                requireContext().getString(R.string.chat_popup_title_network_error),
                requireContext().getString(R.string.chat_popup_label_chatgtp_error),
                R.string.common_popup_button_retry
            )
            TextDialog()
                .apply {
                    dialogData = base
                    onConfirmClick = {
                        this@BaseChatFragment.viewModel.onMoreBtnClick(request)
                    }
                }.show(childFragmentManager, "InputDialog")
        })

        // Storage permission requests go through the subclass's permission manager.
        permissionEvent.observe(viewLifecycleOwner, EventObserver {
            permissionManagerFactory.requestStoragePermissions()
        })

        // Scrolling is toggled only when the list uses ScrollControlLinearLayoutManager; after
        // onDestroyView clears the layout manager the cast yields null and nothing happens.
        scrollEnabled.observe(
            viewLifecycleOwner,
            {
                (binding.recyclerChat.layoutManager as? ScrollControlLinearLayoutManager)?.scrollEnabled?.set(it)
            }
        )

        delayEvent.observe(viewLifecycleOwner, EventObserver { delayMillis ->
            lifecycleScope.launch {
                // Runs in the fragment's lifecycleScope, not the view's, so the delay is cancelled
                // when the fragment is destroyed but survives a recreated view.
                delay(delayMillis)
                viewModel.onDelayFinished()
            }
        })
    }

    /**
     * Its chatViewRef is cleared in onDestroyView.
     */
    abstract val chatTestHelper: ChatTestLogger

    /** The test logger under the name the test overlay and the instant test read. */
    val scrollStateHolder: ChatTestLogger get() = chatTestHelper

    /**
     * Reading the lazy property here builds the adapter on first use, after the subclass has set
     * up chatAdapterFactory.
     */
    fun getChatAdapter(): ChatAdapter<Chat> {
        return adapter
    }

    // Text choices are listed vertically, image choices horizontally.
    fun showSelectBlock(state: ChoiceState.Data?, orientation: Int) {
        (binding.recyclerSelect.layoutManager as LinearLayoutManager).orientation = orientation
        // A null state or an empty list takes the hiding branch.
        val selects = state?.data?.list
        if (!selects.isNullOrEmpty()) {
            selectAdapter.submitList(selects) {
                // Runs after the choices are committed: the scroll listener is disabled so taps do
                // not advance the story, and the bottom background and tap guide give way to the
                // choice group.
                getScrollListener().isEnabled.set(false)
                with(binding) {
                    textGuideTap.visibility = View.GONE
                    backgroundBottom.visibility = View.GONE
                    groupChatSelect.visibility = View.VISIBLE
                }
            }
        } else {
            // The choice timer is cancelled before the panel is cleared, so onTimeEnd cannot fire
            // for a choice that is gone.
            binding.timerProgressBarSelect.cancelTimer()
            selectAdapter.submitList(null) {
                with(binding) {
                    groupChatSelect.visibility = View.GONE
                    backgroundBottom.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Final so the cleanup order stays fixed: test reference, then view detachment, then test flag
     * and volume stream, and super last.
     */
    final override fun onDestroyView() {
        chatTestHelper.chatViewRef = null
        // The view may already be gone; without this check, touching binding could throw.
        if (hasBinding) {
            binding.run {
                val scrollListener = getScrollListener()
                // Scroll listener, decoration, layout managers and adapters are detached so the
                // lazily kept adapters and listener are not bound to views from a destroyed
                // layout.
                recyclerChat.removeOnScrollListener(scrollListener)
                recyclerSelect.removeItemDecoration(recyclerSelectItemDecoration)
                recyclerSelect.layoutManager = null
                recyclerChat.layoutManager = null
                recyclerSelect.adapter = null
                recyclerChat.adapter = null
                chatInputView.destroyKeyboardObserver()
            }
        }
        // Marks the story test as no longer active once the screen's view is gone.
        StoryTestRegistry.storyTestActive = false
        // Restores the default stream for the volume keys. This pairs with the music stream set in
        // onViewCreated.
        activity?.volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
        super.onDestroyView()
    }

    /**
     * The audio service is fetched before super.onCreate, so audioManager is ready by the time
     * observers can fire.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        super.onCreate(savedInstanceState)
    }

    /**
     * Fresh players are created on every start because onStop released the previous ones.
     */
    final override fun onStart() {
        super.onStart()
        effectPlayer = MediaPlayer()
        bgmPlayer = MediaPlayer()
        voicePlayer = MediaPlayer()

        // When music is on, the saved URL and position are republished through audioPlayback,
        // whose observer restarts the music at that position; without a saved state the value
        // becomes null and the music is stopped.
        if (viewModel.soundState.value == BaseChatViewModel.SoundBtnState.ON) {
            viewModel.audioPlayback.value = viewModel.audioFocusState.value?.let {
                BaseChatViewModel.AudioPlayback(it.url, it.position)
            }
        }
    }

    /**
     * The position must be read before release; after release the player can no longer report it.
     * A null player saves position 0.
     */
    override fun onStop() {
        viewModel.audioFocusState.value = BaseChatViewModel.AudioPlayback(
            viewModel.audioFocusState.value?.url,
            bgmPlayer?.currentPosition ?: 0
        )

        // Each player is released and set to null, so observers and helper methods skip audio
        // until onStart creates new ones.
        effectPlayer?.release()
        effectPlayer = null

        bgmPlayer?.release()
        bgmPlayer = null

        voicePlayer?.release()
        voicePlayer = null
        super.onStop()
    }

    /**
     * On pause the effect is reset, background music is paused so its position is kept, the view
     * model is notified and the keyboard is hidden.
     */
    final override fun onPause() {
        super.onPause()
        resetEffectPlayer()
        pauseBgm()
        viewModel.onFullScreenShown()
        binding.chatInputView.hideKeyboardIfShown()
    }

    /**
     * The view model is told on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    /**
     * Volume keys control the music stream while this view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    fun showGotItToast(item: GotItToastItem) {
        binding.gotItToastChat.showGotItToast(item)
    }

    /**
     * Reset, not stop, returns the effect player to idle so the next effect can set a new source;
     * it acts only while playing.
     */
    fun resetEffectPlayer() {
        try {
            if (effectPlayer?.isPlaying == true) {
                effectPlayer?.reset()
            }
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: SecurityException) {
        }
    }

    /**
     * After stop, MediaPlayer must be prepared again before it can play; the next audioPlayback
     * does this with reset, setDataSource and prepareAsync.
     */
    fun stopBgm() {
        try {
            if (bgmPlayer?.isPlaying == true) {
                bgmPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: SecurityException) {
        }
    }

    /**
     * Resumes a paused player; false does nothing, and a player that is already playing is left
     * alone.
     */
    fun playBgm(shouldPlay: Boolean) {
        if (shouldPlay) {
            try {
                if (bgmPlayer?.isPlaying != true) {
                    bgmPlayer?.start()
                }
            } catch (e: IllegalStateException) {
            } catch (e: IOException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: SecurityException) {
            }
        }
    }

    /**
     * Pause keeps the current position, so playBgm can resume from it without preparing again.
     */
    fun pauseBgm() {
        try {
            if (bgmPlayer?.isPlaying == true) {
                bgmPlayer?.pause()
            }
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: SecurityException) {
        }
    }

    /**
     * Undoes the immersive mode set when a modal is shown: the bars return and content fits inside
     * them again.
     */
    fun showSystemBars() {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    /**
     * With both dimensions known, the view height is set to the screen width times height over
     * width before loading; otherwise the image loads at its original size and ImageAspectListener
     * sizes the view.
     */
    fun loadFullScreenImage(
        imageView: ImageView,
        url: String?,
        width: Int?,
        height: Int?
    ) {
        if (width != null && height != null) {
            // For example a 750 x 1334 image gives a ratio of about 1.779, so on a 1080 px wide
            // screen the view becomes about 1921 px tall.
            val ratio = height.toFloat() / width
            val layoutParams = imageView.layoutParams
            // Without a context the height is left unchanged but the image is still loaded.
            context?.let {
                layoutParams.height = (it.getScreenWidth() * ratio).toInt()
            }
            imageView.layoutParams = layoutParams
            Glide.with(imageView)
                .load(url)
                .fitCenter()
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(url)
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(ImageAspectListener(imageView))
                .fitCenter()
                .into(imageView)
        }
    }

    fun showItemDialog(item: StoryItem) {
        // Shown at once (showNow): play is already released (updateStoryItem), and a posted commit waits behind a
        // pending layout for the next frame, in which a tap on the chat played past the item.
        ItemPopupDialog().apply {
            itemImageUrl = item.itemImageUrl
            itemName = item.itemName
            itemDescription = item.itemDescription
            dialogType = ItemPopupDialog.DialogType.NEW
            // The dialog's listener gets the item and this fragment, so dialog actions can come
            // back to the screen.
            listener = ItemDialogListener(item, this@BaseChatFragment)
        }.showNow(childFragmentManager, "ItemPopupDialog")
    }

    /**
     * Used by the permissionEvent observer to ask for storage permission.
     */
    abstract val permissionManagerFactory: PermissionManager
}
