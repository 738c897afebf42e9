/*
 * Exposes report events as read-only LiveData, each wrapped in Event, and keeps the mutable source
 * private. Nothing in this class posts a value to it.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import event.Event
import ui.base.BaseViewModel
import base.Cleanable

internal class EndingCollectionDialogViewModel : BaseViewModel(), Cleanable {

    private val mutableReportEvents : MutableLiveData<Event<PlayerReportDialog.ReportEvent>> = MutableLiveData()
    val reportEvents: LiveData<Event<PlayerReportDialog.ReportEvent>> = mutableReportEvents

}
