/*
 * Supplies the Android main-thread scheduler as primaryFlow and RxJava's io scheduler as
 * secondaryFlow, looked up on each read.
 */
package com.evnetra.welnezo.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProvider : FlowSource {

    override val primaryFlow: Scheduler get() =
        AndroidSchedulers.mainThread()

    override val secondaryFlow: Scheduler get() =
        Schedulers.io()
}
