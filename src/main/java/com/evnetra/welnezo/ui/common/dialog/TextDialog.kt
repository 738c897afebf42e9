package com.evnetra.welnezo.ui.common.dialog

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.theme2.DetailDefaults
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.LayoutTextDialog
import ui.base.ConfirmViewModel

class TextDialog : BaseDialogFragment() {
    override val viewModel: ConfirmViewModel by viewModels()

    override fun initView() = Unit

    override fun initViewModel() = Unit
    /**
     * Read only when the content is composed, so set it before showing; null renders an untitled
     * dialog with empty content and default confirm text and color.
     */
    var dialogData: Data? = null
    var onConfirmClick: (() -> Unit)? = null

    override fun setupComposeUi(): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                val title = dialogData?.title
                val content = dialogData?.content.orEmpty()
                // These fallbacks match the Data defaults, so no data and a Data holding only
                // content render alike.
                val confirmButtonTextRes = stringResource(id = dialogData?.buttonTextRes ?: R.string.common_screen_title_confirm)
                val confirmButtonColor = dialogData?.buttonColor ?: DetailDefaults.defaultColor
                val isLinkEnable = dialogData?.warning ?: false
                // Resolved only when a resource is given; otherwise the cancel text stays null.
                val cancelButtonTextRes = dialogData?.cancelButtonTextRes?.let {
                    stringResource(id = it)
                }

                LayoutTextDialog(
                    titleString = title,
                    contentString = content,
                    confirmButtonTextRes = confirmButtonTextRes,
                    showWarning = isLinkEnable,
                    confirmButtonTextColor = confirmButtonColor,
                    onConfirmClick = {
                        onConfirmClick?.invoke()
                        dismiss()
                    },
                    cancelButtonTextRes = cancelButtonTextRes
                )
            }
        }

    @Immutable
    data class Data(
        val title: String? = null,
        val content: String,
        val buttonTextRes: Int = R.string.common_screen_title_confirm,
        val buttonColor: Color = DetailDefaults.defaultColor,
        val cancelButtonTextRes: Int? = null,
        val warning: Boolean = false
    )
}
