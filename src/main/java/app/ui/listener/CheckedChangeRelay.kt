/*
 * Forwards a compound button's checked changes to one of two targets chosen by type: 0 relays to a
 * Chip, and anything else records the ad-confirm state.
 */
package app.ui.listener

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog

class CheckedChangeRelay(
    val target: Any,
    val type: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> (target as Chip).g?.onCheckedChanged(buttonView, isChecked)
            else -> (target as AdConfirmPopupDialog).configUseCase.setAdConfirmChecked(isChecked)
        }
    }
}
