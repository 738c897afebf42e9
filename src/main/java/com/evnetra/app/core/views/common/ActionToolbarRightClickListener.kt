/*
 * Handles a click on a toolbar right button by running the plain callback first, then reporting to
 * the checked-change callback, if one is set, whether this button type's item is marked.
 */
package com.evnetra.app.core.views.common

import android.view.View

class ActionToolbarRightClickListener(
    val onClick: (() -> Unit)?,
    val onCheckedChange: ((isChecked: Boolean) -> Unit)?,
    val toolbar: ActionToolbar,
    val type: ActionToolbar.RightButtonType
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClick?.invoke()
        if (onCheckedChange != null) {
            // Only the first pair whose type matches is used, and the pair's second value is the
            // item's view id.
            val pair = toolbar.rightButtons.firstOrNull { it.first == type }
            val isSelected =
                if (pair != null) {
                    (toolbar.findViewById<ActionToolbarItem>(pair.second))
                        .isMarked()
                } else false
            onCheckedChange.invoke(isSelected)
        }
    }
}
