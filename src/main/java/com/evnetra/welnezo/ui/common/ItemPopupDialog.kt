package com.evnetra.welnezo.ui.common

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.R
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import com.evnetra.welnezo.ui.common.compose.LayoutObtainDialog
import ui.base.ConfirmViewModel

class ItemPopupDialog : BaseDialogFragment<ConfirmViewModel>() {

    /** NEW: an item just gained in the story; SHOW: an owned item opened from the item list. */
    enum class DialogType { NEW, SHOW }

    /**
     * These are plain fields read during composition, so set them before the view is created;
     * later changes do not recompose the content.
     */
    var itemImageUrl: String? = null
    var itemName: String? = null
    var itemDescription: String = ""
    var dialogType: DialogType = DialogType.NEW
    var listener: (() -> Unit)? = null

    override val viewModel: ConfirmViewModel by viewModels()

    override fun createComposeView(): ComposeView {

        // requireContext throws if the fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent {
                LayoutObtainDialog(
                    title = stringResource(R.string.item_gain),
                    description = itemDescription,
                    imageUrl = itemImageUrl,
                    name = itemName.orEmpty(),
                    buttonText = stringResource(if (dialogType == DialogType.NEW) R.string.obtain else R.string.confirm),
                    onClick = {
                        listener?.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * No extra work is done when the view or the view model is set up.
     */
    override fun initView() = Unit

    override fun initViewModel() = Unit
}
