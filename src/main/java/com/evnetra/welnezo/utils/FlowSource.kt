package com.evnetra.welnezo.utils

import io.reactivex.rxjava3.core.Scheduler

/**
 * The two schedulers the Rx chains run on.
 */
interface FlowSource {

    val primaryFlow : Scheduler
    val secondaryFlow : Scheduler
}
