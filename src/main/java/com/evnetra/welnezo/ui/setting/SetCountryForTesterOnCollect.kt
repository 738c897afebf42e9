/*
 * Shows a confirmation naming the country, or IP when it is blank, then fires a tester event.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import text.LiteralText

internal suspend fun SettingViewModel.setCountryForTesterOnCollect(it: Unit, country: String) {
    messageEvents.setValue(Event2(LiteralText("Country code is set to ${country.ifBlank { "IP" }}. \uaed0\ucf30!")))
    testerEvents.setValue(Event2(Unit))
}
