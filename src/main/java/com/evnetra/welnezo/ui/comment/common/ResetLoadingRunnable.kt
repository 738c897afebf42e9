/*
 * RxJava Action that ends the loading state of one view model when run, with type picking the view
 * model class and the field it resets.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.lifecycle.ViewModel
import com.evnetra.welnezo.ui.details.DetailsViewModel
import com.evnetra.welnezo.ui.playerreport.PlayerReportViewModel
import com.evnetra.welnezo.ui.property.InstantTestPropertyValueViewModel
import com.evnetra.welnezo.ui.store.StoreViewModel
import io.reactivex.rxjava3.functions.Action
import event.Event2

class ResetLoadingRunnable(val target: ViewModel, val type: Int) : Action {
    /**
     * Ends the pending state of the target view model; [type] selects which one it is.
     */
    override fun run() {
        // 0 to 3 map to the classes below and any other value to StoreViewModel; a target of
        // another class throws ClassCastException.
        when (type) {
            0 -> (target as CommonCommentsViewModel).loadingTrigger.postValue(Event2(false))
            1 -> (target as DetailsViewModel).requestedKeys.remove("requestStartEpisode")
            2 -> (target as PlayerReportViewModel).loadingEvents.setValue(Event2(false))
            3 -> (target as InstantTestPropertyValueViewModel).loadingEvents.setValue(Event2(false))
            else -> (target as StoreViewModel).loadingEvents.setValue(Event2(false))
        }
    }
}
