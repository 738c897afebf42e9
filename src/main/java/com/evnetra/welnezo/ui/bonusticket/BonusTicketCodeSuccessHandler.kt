/*
 * On a successful bonus-ticket code, toasts the amount received and posts the entered code with
 * that amount.
 */
package com.evnetra.welnezo.ui.bonusticket

import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText

internal class BonusTicketCodeSuccessHandler(
    private val model: BonusTicketViewModel,
    private val code: String
):Function1<Int, Unit>{
    override fun invoke(integer: Int) {
        // The amount fills the string's placeholder.
        model.toastLiveData.setValue(
            Event2(ResourceText(R.string.store_toast_title_charge_coin_n, integer)))
        model.ticketCodeLiveData.setValue(Event2(Pair(code, integer)))
    }
}
