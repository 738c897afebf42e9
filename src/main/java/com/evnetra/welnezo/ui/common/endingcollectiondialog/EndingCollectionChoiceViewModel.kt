/*
 * Starts the lifecycle helper in onStart and stops it through the Cleanable onDestroyView hook.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.ViewModel

import base.Cleanable

import helper.LifecycleHelper

class EndingCollectionChoiceViewModel : ViewModel(), Cleanable {

    val lifecycleHelper = LifecycleHelper()

    fun onStart() {
        lifecycleHelper.start()
    }

    override fun onDestroyView() {
        lifecycleHelper.stop()
    }
}
