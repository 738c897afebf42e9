package com.evnetra.welnezo.ui.common.dialog

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.LayoutTextFieldDialog
import ui.base.ConfirmViewModel

class NumberInputDialog : BaseDialogFragment() {
    override val viewModel: ConfirmViewModel by viewModels()

    override fun initView() = Unit

    override fun initViewModel() = Unit
    /**
     * Kept only as a property, so it is not restored if the fragment is recreated; confirming then
     * closes the dialog without reporting the input.
     */
    var onInputConfirmed: ((inputNumber: String) -> Unit)? = null

    override fun setupComposeUi(): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                // The number keyboard type only requests a numeric soft keyboard; the entry
                // reaches the callback as an unparsed String.
                LayoutTextFieldDialog(
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    titleString = stringResource(id = R.string.more_screen_label_test_id),
                    confirmButtonTextRes = stringResource(id = R.string.common_screen_title_confirm),
                    onConfirmClick = { it ->
                        // The callback only gets a value when one was entered; the dialog closes either way
                        if (it != null) {
                            onInputConfirmed?.invoke(it)
                        }
                        dismiss()
                    }
                )
            }
        }
}
