/*
 * Shows a confirmation popup built with Compose, with a title, a message taken from dialogData and
 * one confirm button that closes the popup. The base popup class gets its view model and content
 * view through the overridden factory methods. The show and hide hooks do nothing here.
 */
package com.evnetra.welnezo.ui.common

import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.ConfirmDialog

import viewmodel.ItemPopupViewModel
import viewmodel.PopupViewModel

import dialog.BasePopupDialog

class TextDialog : BasePopupDialog() {
    /**
     * Assign this before the content is composed; if it is null, both the title and the message
     * render as empty strings.
     */
    var dialogData: Data? = null
    private val viewModel by viewModels<ItemPopupViewModel>()

    override fun onShow() {}

    override fun onHide() {}

    override fun createViewModel(): PopupViewModel = viewModel

    override fun createContentView(): View {
        return ComposeView(requireContext()).also {
            it.setContent {
                val title = dialogData?.title ?: ""
                val content = dialogData?.content ?: ""
                ConfirmDialog(
                    title = title,
                    content = content,
                    positiveButtonText = stringResource(id = R.string.confirm),
                    onPositiveButtonClick = {
                        dismiss()
                    },
                )
            }
        }
    }

    data class Data(val title: String, val content: String)
}
