/*
 * A view model with no state and an empty view-destroy hook.
 */
package com.evnetra.welnezo.ui.nicksetting

import androidx.lifecycle.ViewModel
import base.Cleanable

class NickSettingViewModel : ViewModel(), Cleanable {
  override fun onDestroyView() {}
}
