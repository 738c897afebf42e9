/*
 * Shows a horizontal list of profile images, optionally ending in an add button, with a large
 * preview of the current choice, and reports the confirmed choice through onImageSelected. The
 * caller's uiState is turned into list items in observeViewModel and pushed into the view model's
 * list state. The observers in initListeners render that state into the adapter and the preview. A
 * gallery pick from the add button becomes a local entry that replaces the selection. Done resends
 * the current selection as a remove event, whose observer calls onImageSelected before the dialog
 * closes.
 */
package com.evnetra.welnezo.ui.profileimage

import imageoptions.GlideRequestOptions

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ScreenTracker
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.ProfileAddHolder
import com.evnetra.welnezo.holder.ProfileImageHolder
import com.evnetra.welnezo.ui.chat.SelectProfileImageManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import app.ui.binding.ProfileImageListDialogBinding
import app.welnezo.ending.ErrorState
import event.Event
import event.EventObserver
import kotlin.Pair
import kotlinx.coroutines.launch

class ProfileImageListDialog : HiltProfileImageListDialog<ProfileImageListViewModel, ProfileImageListDialogBinding>() {

    /**
     * Input snapshot for the dialog; observeViewModel returns without building anything while this
     * is null.
     */
    var uiState: Data? = null
    /**
     * Holds whatever the freshly created layout manager saves in initViews.
     */
    var recyclerState: Parcelable? = null
    /**
     * Receives either (server id to link, null) for a listed image, or (null, uri) for a gallery
     * image, never both.
     */
    var onImageSelected: ((Pair<Int, String/*link*/>?, Uri?) -> Unit)? = null
    private lateinit var selectProfileImageManager: SelectProfileImageManager

    @get:JvmName("getProfileImageListViewModel")
    private val viewModel by viewModels<ProfileImageListViewModel>()

    /**
     * One listener instance is shared by both registered holder types, so clicks from either item
     * kind reach the same view model.
     */
    private val event by lazy {
        ProfileImageListListener(viewModel)
    }
    /**
     * Each item class maps to its own diff callback and holder factory. Because the value is lazy,
     * the same adapter is reused every time initViews attaches it.
     */
    private val adapter by lazy {
        val builder = AdapterBuilder<ProfileImageItem>()
        builder.register(
            kClass = ProfileImageItem.AddButtonItem::class,
            diffCallback = ProfileAddHolder,
            event = event,
            onCreateViewHolder = ProfileAddHolder.CREATOR,
        )
        builder.register(
            kClass = ProfileImageItem.ProfileImageEntry::class,
            diffCallback = ProfileImageHolder,
            event = event,
            onCreateViewHolder = ProfileImageHolder.CREATOR,
        )
        ChatAdapter(builder)
    }

    /**
     * The manager is only assigned once the lifecycle reaches CREATED. An add-button click handled
     * before that would hit an uninitialised lateinit.
     */
    init {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                selectProfileImageManager =
                    SelectProfileImageManager(
                        this@ProfileImageListDialog,
                        object : SelectProfileImageManager.ImageSelectionCallback {
                            // Clears the selected flag on every listed entry and keeps the add
                            // button. Any other item kind is dropped by mapNotNull. Example:
                            // [A(selected), B, Add] becomes [A, B, Add], all unselected.
                            override fun onImageSelected(uri: Uri) {
                                with(viewModel) {
                                    (imageListStateView.value as? ProfileImageListState.Data)?.let { state ->
                                        imageListState.value = ProfileImageListState.Data(
                                            state.data.mapNotNull {
                                                when (it) {
                                                    is ProfileImageItem.ProfileImageEntry -> it.copy(
                                                        selected = false,
                                                    )

                                                    is ProfileImageItem.AddButtonItem -> it
                                                    else -> null
                                                }
                                            },
                                        )
                                    }
                                    // The picked URI becomes the preview as a synthetic entry with
                                    // id -1. Because its localImage is set, the remove observer
                                    // reports it as (null, uri).
                                    selectionEvent.value = Event(
                                        ProfileImageItem.ProfileImageEntry(-1, null, "", uri, true, false, false),
                                    )
                                }
                            }

                            // Cancelling leaves both the list and the preview unchanged.
                            override fun onImageSelectionCancelled() {}
                        },
                        null,
                    )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileImageListDialogBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        viewModel.apply {
            (uiState ?: return)
                .let { state: Data ->
                    var profileImgList: List<ProfileImageItem> =
                        state.data
                    // The loading event is raised before the list is built; its observer calls
                    // refreshMainActivity for true.
                    loadingEvents.value = Event(true)
                    if (state.canUpload) {
                        // The add button is appended only when uploads are allowed, so it always
                        // sits after every entry.
                        profileImgList += listOf(ProfileImageItem.AddButtonItem)
                    }
                    profileImgList
                        .mapIndexed { index: Int, item: ProfileImageItem ->
                            if (item is ProfileImageItem.ProfileImageEntry) {
                                // Padding flags come from the index in the final list. Example:
                                // with two entries plus the add button, entry 0 gets start padding
                                // and entry 1 gets none, because index 2 is the button. Without
                                // the button, entry 1 gets end padding.
                                val hasPadding = index == 0
                                val hasPadding2 = index == profileImgList.size - 1
                                // A selected local image overrides the id match, so no listed
                                // entry is marked selected while it is present.
                                val selectedImage = state.selectedLocalImage
                                item.copy(
                                    selected =
                                    if (selectedImage != null) false else state.selectedImageId == item.profileImageId,
                                    hasStartPadding = hasPadding,
                                    hasEndPadding = hasPadding2,
                                )
                            } else {
                                item
                            }
                        }.also { itemsList ->
                            imageListState.value = ProfileImageListState.Data(itemsList)
                            selectionEvent
                                .apply {
                                    // The local image wins the preview. Otherwise each selected
                                    // entry is assigned in turn, so the last match stays as the
                                    // value. With no match, the previous value is kept.
                                    state.selectedLocalImage?.let {
                                        value = Event(
                                            ProfileImageItem.ProfileImageEntry(-1, null, "", it, true, false, false),
                                        )
                                    } ?: itemsList.forEach {
                                        if (it is ProfileImageItem.ProfileImageEntry && it.selected) {
                                            value = Event(it)
                                        }
                                    }
                                }
                        }
                }
        }
    }

    override fun initListeners() {
        viewModel.apply {
            // Only Data states reach the adapter; any other state leaves the current list on
            // screen.
            imageListStateView.observe(viewLifecycleOwner) { item: ProfileImageListState ->
                if (item is ProfileImageListState.Data) adapter.submitList(item.data)
            }
            selectionEventView.observe(
                viewLifecycleOwner,
                EventObserver { entry ->
                    with(binding!!) {
                        with(imageProfileSelected) {
                            // A local URI is loaded as a string in preference to the entry's link.
                            entry.localImage
                                ?.let {
                                    Glide.with(this)
                                        .load(it.toString())
                                        .apply(GlideRequestOptions.defaultOptions())
                                        .into(this)
                                }
                                ?:
                                Glide.with(this)
                                    .load(entry.link)
                                    .apply(GlideRequestOptions.defaultOptions())
                                    .into(this)
                        }
                    }
                },
            )
            addClickEventView.observe(
                viewLifecycleOwner,
                EventObserver {
                        // Opens the gallery through the manager created in init; its callback then
                        // rewrites the list and the preview.
                        selectProfileImageManager.selectImageFromGallery()
                },
            )
            loadingEventsExposed.observe(
                viewLifecycleOwner,
                EventObserver { show ->
                    if (show) refreshMainActivity() else clearMainActivityState()
                },
            )
            // Errors from the view model end up here.
            pendingEvent.observe(
                viewLifecycleOwner,
                EventObserver { state ->
                    when (state) {
                        is ErrorState.FinishError -> {
                            // A Finish shows its message and closes the dialog, while a
                            // Normal only shows the message.
                            showToastResource(state.msg)
                            dismiss()
                        }

                        is ErrorState.NormalError -> showToastResource(state.msg)
                        else -> {}
                    }
                },
            )
            // A local image is reported alone and returns early. Otherwise profileImageId is
            // force-unwrapped, so a listed entry without an id throws here.
            removeEventView.observe(
                viewLifecycleOwner,
                EventObserver { entry ->
                    entry.localImage?.let { localImage ->
                        onImageSelected?.invoke(null, localImage)
                        return@EventObserver
                    }
                    onImageSelected?.invoke(entry.profileImageId!! to entry.link, null)
                },
            )
        }
    }

    override fun initViews() {
        with(binding!!) {
            toolbarProfileImageList.apply {
                setOnBackClickListener { dismiss() }
                // peekContent reads the selection without consuming it. With no selection yet,
                // Done only dismisses.
                setupDoneButton(getString(R.string.common_screen_title_confirm)) {
                    with(viewModel) {
                        selectionEventView
                            .value
                            ?.peekContent()
                            ?.let { item ->
                                removeEvent.value = Event(item)
                            }
                    }
                    dismiss()
                }
            }
            with(adapter) {
                recyclerProfiles.apply {
                    this.adapter = this@with
                    // A new horizontal manager is attached on each call, replacing any previous
                    // scroll position.
                    layoutManager = LinearLayoutManager(
                        this@ProfileImageListDialog.context,
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                    recyclerState = layoutManager?.onSaveInstanceState()
                    // The guard stops repeated initViews calls from stacking spacing decorations.
                    // The spacing is 8dp doubled, converted to pixels.
                    if (itemDecorationCount == 0) {
                        IntervalItemDecoration(requireContext().floatDpToPx(8.0f * 2f))
                            .let { decor -> addItemDecoration(decor) }
                    }
                }
            }
        }
    }

    override fun getViewModel() = viewModel

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling by back press or an outside touch goes through dismiss, so onDismiss and its
        // callback also run.
        dismiss()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dismissCallback runs only after the base dismissal has completed.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Input for the dialog: listed entries only (the add button is derived from canUpload), the
     * preselected server id, and an optional local image that takes precedence over that id.
     */
    data class Data(
        val canUpload: Boolean,
        val data: List<ProfileImageItem.ProfileImageEntry>,
        val selectedImageId: Int?,
        val selectedLocalImage: Uri?,
    )
}
