package com.evnetra.welnezo.ui.common.dialog

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.LayoutObtainDialog
import ui.base.ConfirmViewModel

/**
 * Shows one achievement: its image, title and description. NEW is a just-unlocked achievement (the chat screen
 * marks it read on confirm), SHOW one opened again from the achievement board. Set the fields before showing.
 */
class AchievementPopupDialog : BaseDialogFragment<ConfirmViewModel>() {
    override val viewModel: ConfirmViewModel by viewModels()

    override fun initView() = Unit

    override fun initViewModel() = Unit

    var title: String = ""
    var imageUrl: String? = null
    var description: String? = null
    var dialogType: DialogType = DialogType.SHOW
    var onConfirmClick: (() -> Unit)? = null

    override fun createComposeView(): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                LayoutObtainDialog(
                    title = stringResource(R.string.chat_screen_title_acheivement_board),
                    name = title,
                    imageUrl = imageUrl,
                    description = description,
                    buttonText = stringResource(R.string.common_screen_title_confirm),
                    onClick = {
                        onConfirmClick?.invoke()
                        dismiss()
                    }
                )
            }
        }

    enum class DialogType { NEW, SHOW }
}
