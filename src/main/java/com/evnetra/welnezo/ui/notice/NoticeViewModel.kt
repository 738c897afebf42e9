/*
 * Fetches notices through the use case on the secondary flow and maps them to display rows on the
 * primary flow. It then publishes them through mutableNotices, which the fragment observes and the
 * expand listener rewrites. Loading start and end are sent as Event2 values, and the subscription
 * is added to disposables.
 */
package com.evnetra.welnezo.ui.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnetra.welnezo.model.Notice
import com.evnetra.welnezo.usecase.impl.ObservableMapUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import solrizo.SolriZoAdmobEventParamMapper
import ui.base.DisposableViewModel

class NoticeViewModel @Inject constructor(
        private val schedulerProvider: FlowSource,
        private val useCase: ObservableMapUseCaseImpl,
        private val cache: SolriZoAdmobEventParamMapper
) : DisposableViewModel() {

    /**
     * Left public so the expand listener can publish toggled lists; observers use the read-only
     * notices.
     */
    val mutableNotices = MutableLiveData<List<Notice>>()
    val notices: LiveData<List<Notice>> = mutableNotices

    // Analytics are only logged while this is set; it is cleared in onCleared.
    var tracker: NoticeTracker? = NoticeTracker()

    fun load(selectedNoticeId: Int?) {
        // Set through value, so load must be called on the main thread.
        loadingEvents.value = Event2(true)
        useCase
            .execute(Unit)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .map(NoticeEntityMapper(this, selectedNoticeId))
            .doFinally { loadingEvents.value = Event2(false) }
            .subscribeBy(onError = {}) {
                // Each emission replaces the whole list, dropping any expand toggles made since
                // the last load.
                mutableNotices.value = it
            }.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        tracker = null
    }

}
