/*
 * Holds no state, and its onDestroyView from Cleanable does nothing.
 */
package com.evnetra.welnezo.ui.birthdate

import androidx.lifecycle.ViewModel
import base.Cleanable

class BirthDateSettingViewModel : ViewModel(), Cleanable {
    override fun onDestroyView() {
    }
}
