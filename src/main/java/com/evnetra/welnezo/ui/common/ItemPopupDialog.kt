package com.evnetra.welnezo.ui.common

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.ItemPopupContent
import viewmodel.BasePopupViewModel
import viewmodel.ItemPopupViewModel
import dialog.BasePopupDialog

class ItemPopupDialog : BasePopupDialog() {

    /**
     * These are plain fields read during composition, so set them before the view is created;
     * later changes do not recompose the content.
     */
    var imageUrl: String? = null
    var itemName: String? = null
    var description: String = ""

    private val viewModel by viewModels<ItemPopupViewModel>()

    override fun createViewModel(): BasePopupViewModel = viewModel

    override fun createView(): View {

        // requireContext throws if the fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ItemPopupContent(
                    title = stringResource(R.string.item_gain),
                    description = description,
                    imageUrl = imageUrl,
                    itemName = itemName,
                    closeButtonText = stringResource(R.string.obtain),
                    onCloseClick = {
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * No extra work is done on show or dismiss.
     */
    override fun onShow() {
    }

    override fun onDismiss() {
    }
}
