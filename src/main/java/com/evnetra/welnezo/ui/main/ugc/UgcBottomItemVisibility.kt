/*
 * Writes the list's visibility flag into the shared bottom-item state.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.runtime.MutableState

internal fun UgcBottomItemVisibility(visible: Boolean, showBottomItem: MutableState<Boolean>) {
    showBottomItem.value = visible
}
