package com.evnetra.welnezo.ui.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.Cleanable
import app.request2.PreferenceStore

/**
 * Holds only the preference store; the Cleanable hook has nothing to release.
 */
class PermissionViewModel(
    private val configUseCase: PreferenceStore,
) : ViewModel(), Cleanable {

    init {
        // Created and discarded; nothing keeps or observes it.
        MutableLiveData<Any>()
    }

    override fun onDestroyView() {

    }
}
