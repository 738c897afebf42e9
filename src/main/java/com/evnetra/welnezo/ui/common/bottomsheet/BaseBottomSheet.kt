/*
 * Base class for bottom sheets bound to a view binding T: it applies one dialog theme and holds
 * text, count and callback fields that callers set before showing and that subclasses read when
 * filling their views.
 */
package com.evnetra.welnezo.ui.common.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R

open class BaseBottomSheet<T : ViewBinding> : BottomSheetDialogFragment() {
    var binding: T? = null
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var count: Int? = null
    var onDismissCallback: (() -> Unit)? = null
    var isEpisodeCancelable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
