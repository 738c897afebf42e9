/*
 * A BasePopupDialog whose whole UI is a Compose InputDialog asking for a session id. On submit it
 * passes the text to onConfirm and closes. The view and observer hooks are empty.
 */
package com.evnetra.welnezo.ui.common

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.InputDialog
import d0.h_2
import lo.a_2
import qf.ItemPopupViewModel
import rf.BasePopupDialog

class NumberInputDialog : BasePopupDialog() {

    override val viewModel: ItemPopupViewModel by viewModels()

    /**
     * A null callback means any submitted text is discarded.
     */
    var onConfirm: ((String) -> Unit)? = null


    /**
     * A non-null id is passed to onConfirm when one is set, and dismiss runs in every case,
     * including a null id.
     */
    override fun setupComposeUi(): View {
        return ComposeView(requireContext()).apply {
            setContent {
                InputDialog(
                    initialItemInfo = h_2(keyboardType = 3),
                    title = a_2.q0(R.string.input_session_id_for_instant_test),
                    confirmBtnText = a_2.q0(R.string.confirm),
                    onSubmitted = { id ->
                        id?.let { onConfirm?.invoke(it) }
                        dismiss()
                    }
                )
            }
        }
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }
}
