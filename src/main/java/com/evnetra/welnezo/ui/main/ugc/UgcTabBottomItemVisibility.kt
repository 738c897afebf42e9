/*
 * Writes a normal tab's list visibility into the shared bottom-item state.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.runtime.MutableState

internal fun UgcTabBottomItemVisibility(visible: Boolean, showBottomItem: MutableState<Boolean>) {
    showBottomItem.value = visible
}
