/*
 * Persists, through PrefsHolder, whether the test has been read for a given story id.
 */
package com.evnetra.welnezo.ui.test

import prefs.PrefsHolder
import ui.base.BaseViewModel

class BmTestViewModel(
    val prefsHolder: PrefsHolder
) : BaseViewModel() {
    fun setTestRead(storyId: Int, value: Boolean) {
        prefsHolder.setBmTestRead(storyId, value)
    }
}
