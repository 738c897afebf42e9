/*
 * Shows onboarding popups in a full-screen dialog fragment, one at a time. Each popup is drawn
 * from whatever OnBoardingInfo the view model publishes as currentInfo: a horizontal choice list,
 * a text page, or a name form with an optional profile image. At the end of onViewCreated, the
 * view model is seeded with popupList and mainCharacter, so the host must set those fields and the
 * callbacks before the view is created. Click listeners built here send user actions back into the
 * view model. One-shot events from the view model then reach the host callbacks, analytics, the
 * profile image pickers, toasts and the main activity's loading state.
 */
package com.evnetra.welnezo.ui.chat

import imageoptions.GlideRequestOptions
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import analytics.AnalyticsLogger
import android.app.Dialog
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.HolderClickListener
import com.evnetra.welnezo.holder.LinkBannerClickListener
import com.evnetra.welnezo.holder.OnBoardingImageDesHolder
import com.evnetra.welnezo.holder.OnBoardingImageTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingImageTextHolder
import com.evnetra.welnezo.holder.OnBoardingProfileDesHolder
import com.evnetra.welnezo.holder.OnBoardingProfileTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingProfileTextHolder
import com.evnetra.welnezo.holder.OnBoardingTextDesHolder
import com.evnetra.welnezo.holder.OnBoardingTextHolder
import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.model.OnBoardingResult
import com.evnetra.welnezo.ui.profileimage.ProfileImageListDialog
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import app.ui.binding.ChatOnBoardingBinding
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.utils.showToastResource
import kotlin.collections.emptyList
import kotlinx.coroutines.launch
import event.EventObserver

class ChatOnBoardingDialog : ChatOnBoardingHiltDialog() {

    companion object {
        private const val ZERO = 0
    }

    /**
     * Assigned in onCreateView and read with !! by the watchers, listeners and observers, so none
     * of them may run before the view exists.
     */
    private var binding: ChatOnBoardingBinding? = null

    /**
     * Obtained through viewModels(), so it belongs to this fragment's own ViewModelStore; every
     * observer and listener here talks to this one instance.
     */
    internal val viewModel: ChatOnBoardingViewModel by viewModels()

    /**
     * Read only as the story_id parameter of the view_onboarding_popup analytics event.
     */
    var storyId: Int = 0

    /**
     * Sent as the story parameter of both analytics events logged in onViewCreated.
     */
    var storyKey: String = ""

    /**
     * Both host callbacks default to objects that do nothing, so invoking them before the host
     * assigns its own has no effect.
     */
    var onConfirmClick: (OnBoardingResult) -> Unit = OnConfirmClickNoOp
    var backpressed: () -> Unit = OnBackPressedNoOp
    /**
     * Handed to viewModel.initData at the end of onViewCreated, so this must hold the popups
     * before the view is created.
     */
    var popupList: List<OnBoardingInfo> = emptyList()
    var mainCharacter: StoryMetaEntity.DefaultMainChr? = null

    /**
     * Assigned from the coroutine launched in init once the lifecycle reaches CREATED; the
     * errorMessage and dismiss observers read it and depend on that assignment having run.
     */
    private lateinit var selectProfileImageManager: SelectProfileImageManager

    private var layoutManagerState: Parcelable? = null
    /**
     * Created when the first Choice or TypeChoice popup arrives and then reused for every later
     * one, with each popup only submitting a new list.
     */
    internal var choiceAdapter: ChatAdapter<OnBoardingChoice>? = null

    /**
     * Lazy, so it is built on the first adapter creation; every holder type registered in
     * createChoiceAdapter shares this one instance bound to the view model.
     */
    private val event: ChatOnBoardingPopupCallbacks by lazy { ChatOnBoardingPopupCallbacks(viewModel) }

    /**
     * Fires on edits to the last name; s is that field's new text. Confirm is enabled only when
     * both names are non-blank, e.g. first "Ann" with last "  " stays disabled.
     */
    private val lastNameWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding!!.btnInputNameConfirm.isEnabled =
                (binding!!.inputFirstName.text.toString().isNotBlank() && !s.isNullOrBlank())
        }
    }
    /**
     * Fires on edits to the first name. When the last name field is hidden (an onlyName popup),
     * the first name alone decides; otherwise both names must be non-blank.
     */
    private val firstNameWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (!binding!!.inputLastName.isVisible) {
                binding!!.btnInputNameConfirm.isEnabled = !s.isNullOrBlank()
                return
            }
            binding!!.btnInputNameConfirm.isEnabled =
                (binding!!.inputLastName.text.toString().isNotBlank() && !s.isNullOrBlank())
        }
    }

    /**
     * Registers one holder per OnBoardingChoice subtype (eight in all), each with its own diff
     * callback and creator, so submitted lists can mix subtypes.
     */
    private fun createChoiceAdapter(): ChatAdapter<OnBoardingChoice> {
        val builder = AdapterBuilder<OnBoardingChoice>()
        builder.add(
            OnBoardingChoice.Text::class,
            OnBoardingTextHolder.DIFF_CALLBACK,
            event,
            OnBoardingTextHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ImageDes::class,
            OnBoardingImageDesHolder.diffCallback,
            event,
            OnBoardingImageDesHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ImageText::class,
            OnBoardingImageTextHolder.DIFF_CALLBACK,
            event,
            OnBoardingImageTextHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ImageTextDes::class,
            OnBoardingImageTextDesHolder.DIFF_CALLBACK,
            event,
            OnBoardingImageTextDesHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.TextDes::class,
            OnBoardingTextDesHolder.DIFF_CALLBACK,
            event,
            OnBoardingTextDesHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ProfileTextDes::class,
            OnBoardingProfileTextDesHolder.DIFF_CALLBACK,
            event,
            OnBoardingProfileTextDesHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ProfileText::class,
            OnBoardingProfileTextHolder.DIFF_CALLBACK,
            event,
            OnBoardingProfileTextHolder.CREATOR
        )
        builder.add(
            OnBoardingChoice.ProfileDes::class,
            OnBoardingProfileDesHolder.DIFF_CALLBACK,
            event,
            OnBoardingProfileDesHolder.CREATOR
        )
        return ChatAdapter(builder)
    }

    /**
     * The coroutine runs on the fragment's lifecycleScope and builds the image manager once the
     * lifecycle has reached CREATED, instead of at construction.
     */
    init {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                selectProfileImageManager = SelectProfileImageManager(
                    this@ChatOnBoardingDialog,
                    object : SelectProfileImageManager.ImageSelectionCallback {
                        // A picked image only goes to the view model as a uri; this dialog does no
                        // further handling of it.
                        override fun onImageSelected(uri: Uri) {
                            viewModel.onProfileImageSelected(uri)
                        }

                        // Cancelling restores the popup's original profile image. It does nothing
                        // unless the current popup is a Name, and infos must contain a Name with
                        // the same popupId, otherwise the cast throws.
                        override fun onImageSelectionCancelled() {
                            val currentInfo =
                                viewModel.currentInfo.value as? OnBoardingInfo.Name ?: return
                            val info = viewModel.infos.value?.find { info ->
                                info.popupId == currentInfo.popupId
                            } as OnBoardingInfo.Name

                            // Writes back a copy that has the original url and file id, every
                            // profile image unselected, no local image and the DEFAULT image
                            // state.
                            viewModel.mutableCurrentInfo.value = currentInfo.copy(
                                profileUrl = info.profileUrl,
                                profileFileId = info.profileFileId,
                                profileImages = currentInfo.profileImages.map { profileImage ->
                                    profileImage.copy(
                                        selected = false
                                    )
                                },
                                selectedLocalImage = null,
                                selectedProfileImageState = OnBoardingInfo.ProfileImageState.DEFAULT
                            )
                        }
                    },
                    null
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        // Default back handling runs first, then the host's backpressed callback.
        val dialog = object : AppCompatDialog(requireContext(), theme) {
                override fun onBackPressed() {
                    super.onBackPressed()

                    backpressed.invoke()
                }
            }

        // Centres the window, gives it a colour resource as background and stretches it to the
        // whole screen.
        dialog.window?.run {
            setGravity(Gravity.CENTER)

            setBackgroundDrawableResource(R.color.g_r_a_y300_70)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        // Outside touches and cancel are turned off, so the dialog closes only through the host's
        // callbacks.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.chat_onboarding_dialog_layout, container, false)

        // Every view of the layout is required; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        // Each view is looked up through requireChild, so a layout without one of these IDs fails
        // here with that ID's resource name, not later at first use.
        binding = ChatOnBoardingBinding(
            root as ConstraintLayout,
            btnImageChoiceProfile = requireChild(R.id.btn_image_choice_profile),
            btnInputNameConfirm = requireChild(R.id.btn_input_name_confirm),
            btnNextChoice = requireChild(R.id.btn_next_choice),
            btnNextText = requireChild(R.id.btn_next_text),
            imageProfile = requireChild(R.id.image_profile),
            imgClose = requireChild(R.id.img_close),
            imgProfileBorder = requireChild(R.id.img_profile_border),
            inputFirstName = requireChild(R.id.input_first_name),
            inputLastName = requireChild(R.id.input_last_name),
            layoutChoiceOnboarding = requireChild(R.id.layout_choice_onboarding),
            layoutNameOnboarding = requireChild(R.id.layout_name_onboarding),
            layoutTextOnboarding = requireChild(R.id.layout_text_onboarding),
            recyclerChoice = requireChild(R.id.recycler_choice),
            textGuide = requireChild(R.id.text_guide),
            textInputYourName = requireChild(R.id.text_input_your_name),
            textIntroChoice = requireChild(R.id.text_intro_choice),
            textIntroText = requireChild(R.id.text_intro_text),
            viewUnderlineFirstName = requireChild(R.id.view_underline_first_name),
            viewUnderlineLastName = requireChild(R.id.view_underline_last_name),
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to match parent in both directions again on every start, the same size
        // chosen in onCreateDialog.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {

            recyclerChoice.run {
                // Choices scroll horizontally in layout order, not reversed.
                layoutManager =
                    LinearLayoutManager(this@ChatOnBoardingDialog.context, LinearLayoutManager.HORIZONTAL, false)
                layoutManagerState = layoutManager?.onSaveInstanceState()
                // With an 8dp base, e.g. 16px at density 2, the list gets 32px padding left, right
                // and bottom and 16px between items.
                val padding = requireContext().floatDpToPx(8f)

                // The guard adds the padding and the interval decoration only while the
                // RecyclerView has no decoration, so they are never stacked twice.
                if (itemDecorationCount == 0) {
                    setPadding(padding * 2, 0, padding * 2, padding * 2)
                    addItemDecoration(
                        IntervalItemDecoration(padding)
                    )
                }
            }

            // Closing does what back does: the host's backpressed callback.
            imgClose.setOnClickListener { backpressed.invoke() }

            // Each popup type fills its own section, then shows only that one of the three layouts
            // and hides the other two; any other info type changes nothing.
            viewModel.currentInfo.observe(viewLifecycleOwner, Observer { info ->
                when (info) {
                    is OnBoardingInfo.Choice -> {
                        // Next starts not clickable and becomes clickable only once the popup
                        // reports a selection.
                        btnNextChoice.run {
                            isClickable = false

                            if (recyclerChoice.adapter == null) {
                                choiceAdapter = createChoiceAdapter()
                                recyclerChoice.adapter = choiceAdapter
                            }
                            choiceAdapter?.submitList(info.choiceLists)
                            textIntroChoice.text = info.content

                            // With a selection, next shows the active image and uses
                            // ChatMenuClickListener with code 1; without one, it shows the
                            // inactive image and ignores taps.
                            if (info.isSelected) {
                                isClickable = true
                                setImageResource(R.drawable.ic_btn_onboarding_popup_next_active)

                                setOnClickListener(ChatMenuClickListener(binding!!, this@ChatOnBoardingDialog, info, 1))
                            } else {
                                isClickable = false
                                setImageResource(R.drawable.ic_btn_onboarding_popup_next_deactive)
                            }
                        }

                        layoutTextOnboarding.visibility = View.GONE
                        layoutNameOnboarding.visibility = View.GONE
                        layoutChoiceOnboarding.visibility = View.VISIBLE
                    }

                    is OnBoardingInfo.TypeChoice -> {
                        // Same flow as Choice, except that a selected TypeChoice sends next
                        // through ChatClickHandler with code 0.
                        btnNextChoice.run {
                            isClickable = false

                            if (recyclerChoice.adapter == null) {
                                choiceAdapter = createChoiceAdapter()
                                recyclerChoice.adapter = choiceAdapter
                            }
                            choiceAdapter?.submitList(info.choiceLists)
                            textIntroChoice.text = info.content

                            if (info.isSelected) {
                                isClickable = true
                                setImageResource(R.drawable.ic_btn_onboarding_popup_next_active)

                                setOnClickListener(ChatClickHandler(0, binding!!, this@ChatOnBoardingDialog, info))
                            } else {
                                isClickable = false
                                setImageResource(R.drawable.ic_btn_onboarding_popup_next_deactive)
                            }
                        }

                        layoutTextOnboarding.visibility = View.GONE
                        layoutNameOnboarding.visibility = View.GONE
                        layoutChoiceOnboarding.visibility = View.VISIBLE
                    }


                    is OnBoardingInfo.Text -> {

                        textIntroText.text = info.content

                        // Each Text popup replaces the next button's listener with one bound to
                        // this popup's info.
                        btnNextText.setOnClickListener(
                            LinkBannerClickListener(
                                12,
                                this@ChatOnBoardingDialog,
                                info
                            )
                        )

                        layoutChoiceOnboarding.visibility = View.GONE
                        layoutNameOnboarding.visibility = View.GONE
                        layoutTextOnboarding.visibility = View.VISIBLE
                    }

                    is OnBoardingInfo.Name -> {
                        // The name popup view is logged only for popups marked mine, with onlyName
                        // sent as a string.
                        if (info.mine) {
                            AnalyticsLogger.logEvent(
                                "view_setting_name_popup",
                                "story" to storyKey,
                                "only_name" to info.onlyName.toString()
                            )
                        }

                        btnInputNameConfirm.run {
                            // The button reads as a next step while more popups follow, and as the
                            // start action on the last one.
                            if (info.hasNext) {
                                text = getString(R.string.title_next)
                            } else {
                                text = getString(R.string.common_screen_button_start)
                            }
                        }

                        inputLastName.run {
                            // Watchers are removed before being added, so showing several Name
                            // popups never stacks duplicates. They are attached before the setText
                            // calls below, so prefilled or cleared names pass through them and set
                            // the confirm button's enabled state.
                            removeTextChangedListener(lastNameWatcher)

                            // An onlyName popup hides the last name and leaves it without a
                            // watcher; firstNameWatcher then sees it invisible and checks the
                            // first name alone.
                            if (info.onlyName) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                                addTextChangedListener(lastNameWatcher)
                                onFocusChangeListener = OnBoardingDialogFocusListener(binding!!, this@ChatOnBoardingDialog)
                            }
                        }

                        textInputYourName.text = info.content

                        inputFirstName.run {
                            removeTextChangedListener(firstNameWatcher)
                            addTextChangedListener(firstNameWatcher)
                            onFocusChangeListener = OnBoardingFragmentFocusListener(binding!!, this@ChatOnBoardingDialog)
                        }

                        btnInputNameConfirm.run {
                            // Confirm is rebound to this popup's info every time, using
                            // ChatMenuClickListener with code 2.
                            setOnClickListener(ChatMenuClickListener(binding!!, info, this@ChatOnBoardingDialog, 2))
                        }

                        // When a profile image can be chosen, the image and its button share one
                        // ChatClickHandler with code 1; otherwise the image loses its listener and
                        // the button is hidden.
                        if (info.selectableProfile) {
                            btnImageChoiceProfile.isVisible = true
                            imageProfile.run {
                                ChatClickHandler(1, binding!!, this@ChatOnBoardingDialog, info).let {
                                    setOnClickListener(it)
                                    btnImageChoiceProfile.setOnClickListener(it)
                                }
                            }
                        } else {
                            imageProfile.setOnClickListener(null)
                            btnImageChoiceProfile.isVisible = false
                        }

                        // Both name fields accept input only when the popup allows editing the
                        // name.
                        inputFirstName.run {
                            isEnabled = info.editableName
                        }
                        inputLastName.run {
                            isEnabled = info.editableName
                        }

                        // Names are prefilled when a preview is asked for or the name can't be
                        // edited, e.g. editableName false and showPreviewName false still
                        // prefills; otherwise both fields start empty and confirm ends up
                        // disabled.
                        if (info.showPreviewName || info.editableName.not()) {
                            inputFirstName.setText(info.firstName)
                            inputLastName.setText(info.lastName)
                        } else {
                            inputFirstName.setText(null)
                            inputLastName.setText(null)
                        }

                        // Editable names get a normal weight, the change-name guide and visible
                        // underlines. Fixed names get bold, the cannot-change guide and invisible
                        // underlines, which still keep their layout space.
                        when (info.editableName) {
                            true -> {
                                inputFirstName.run {
                                    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                                }
                                inputLastName.run {
                                    setTypeface(inputFirstName.typeface, Typeface.NORMAL)
                                }
                                textGuide.setText(R.string.chat_popup_description_change_name)

                                viewUnderlineFirstName.isVisible = true
                                viewUnderlineLastName.isVisible = true
                            }

                            false -> {
                                inputFirstName.run {
                                    setTypeface(typeface, Typeface.BOLD)
                                }
                                inputLastName.run {
                                    setTypeface(inputFirstName.typeface, Typeface.BOLD)
                                }
                                textGuide.setText(R.string.chat_popup_description_dont_change_name)

                                viewUnderlineFirstName.isInvisible = true
                                viewUnderlineLastName.isInvisible = true
                            }
                        }

                        // A locally picked image wins over the popup's profileUrl and is loaded
                        // from its string form; both use the shared Glide options.
                        if (info.selectedLocalImage != null) {
                            Glide.with(imageProfile)
                                .load(info.selectedLocalImage.toString())
                                .apply(GlideRequestOptions.defaultOptions())
                                .into(imageProfile)
                        } else {
                            Glide.with(imageProfile)
                                .load(info.profileUrl)
                                .apply(GlideRequestOptions.defaultOptions())
                                .into(imageProfile)
                        }

                        layoutTextOnboarding.visibility = View.GONE
                        layoutChoiceOnboarding.visibility = View.GONE
                        layoutNameOnboarding.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            })
            // Each result event from the view model goes straight to the host's onConfirmClick.
            viewModel.result.observe(viewLifecycleOwner, EventObserver { result ->
                onConfirmClick.invoke(result)
            })
            // Opens the profile image list on the activity's fragment manager. A picked preset
            // arrives as data, whose first value is the image id and second the url; a picked
            // local image arrives as uri.
            viewModel.profileImageDialog.observe(viewLifecycleOwner, EventObserver { info ->
                ProfileImageListDialog()
                    .apply {
                        uiState = info
                        onImageSelected = { data, uri ->
                            if (data != null) {
                                val currentInfo =
                                    this@ChatOnBoardingDialog.viewModel.currentInfo.value as? OnBoardingInfo.Name

                                if (currentInfo != null) {
                                    // The preset becomes the popup's file id, url and selected id,
                                    // and only the image whose profileImageId equals data.first is
                                    // marked selected; the local image is cleared and the state
                                    // reset to DEFAULT.
                                    this@ChatOnBoardingDialog.viewModel.mutableCurrentInfo.value =
                                        currentInfo.copy(
                                            profileFileId = data.first,
                                            profileUrl = data.second,
                                            selectedProfileId = data.first,
                                            profileImages = currentInfo.profileImages.map { profileImage ->
                                                profileImage.copy(
                                                    selected = profileImage.profileImageId == data.first
                                                )
                                            },
                                            selectedLocalImage = null,
                                            selectedProfileImageState = OnBoardingInfo.ProfileImageState.DEFAULT
                                        )
                                }
                            } else if (uri != null) {
                                this@ChatOnBoardingDialog.viewModel.onProfileImageSelected(uri)
                            }
                        }
                    }
                    .show(requireActivity().supportFragmentManager, "ProfileImageListDialog")
            })
            // Builds a two-item bottom sheet on the image manager's fragment: one item uses
            // HolderClickListener with code 11, the other a ChatClickHandler with code 2 that
            // carries the event's description.
            viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { description ->
                val manager = selectProfileImageManager
                TextListBottomSheet().apply {
                    items += TextListBottomSheet.Item(
                        text = manager.fragment.getString(R.string.chat_popup_description_select_photo),
                        clickListener = HolderClickListener(11, manager, this)
                    )

                    items += TextListBottomSheet.Item(
                        text = manager.fragment.getString(R.string.chat_popup_label_change_default_photo),
                        clickListener = ChatClickHandler(
                            2,
                            manager,
                            description,
                            this
                        )
                    )
                }.show(manager.fragment.childFragmentManager, "TextListBottomSheet")
            })
            viewModel.dismiss.observe(
                viewLifecycleOwner, EventObserver {
                    // Each dismiss event opens the gallery picker through the image manager, which
                    // must already be assigned.
                    selectProfileImageManager.selectImageFromGallery()
                }
            )
            // Logs every navigation event with the story key and id, plus the pair's first value
            // as popup_id and its second as index.
            viewModel.navigation.observe(viewLifecycleOwner, EventObserver { pair ->
                AnalyticsLogger.logEvent(
                    "view_onboarding_popup",
                    "story" to storyKey,
                    "story_id" to storyId.toString(),
                    "popup_id" to pair.first,
                    "index" to pair.second,
                )
            })
            // The view model's loading flag: true shows the main activity's loading, false hides it.
            viewModel.loadingEvents.observe(viewLifecycleOwner, EventObserver { refresh ->
                if (refresh) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            })
            // A failed profile image upload shows its message; the name popup stays for another try.
            viewModel.uploadState.observe(viewLifecycleOwner, EventObserver { state ->
                if (state is ErrorState.NormalError) showToastResource(state.msg)
            })
        }



        // Runs after every observer is registered. It passes in the host-set popupList and
        // mainCharacter, so values assigned after this point are not picked up by this call.
        viewModel.initData(popupList, mainCharacter)
    }
}
