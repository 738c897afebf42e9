/*
 * Forwards each edit of a reason's free-text field to the holder's listener, tagged with that
 * reason's id; only onTextChanged does any work.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import android.text.Editable
import android.text.TextWatcher
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity

class ReasonTextWatcher(
    private val holder: ReportReasonHolder,
    private val reason: ReportReasonEntity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * The holder's event must implement ReportReasonListener or this cast throws; a null text is
     * sent as an empty string.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (holder.holderEvent as ReportReasonHolder.ReportReasonListener)
            .onReasonInputChanged(reason.reasonId, s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
