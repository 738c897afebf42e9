package com.evnetra.welnezo.data.source.local

import java.util.concurrent.Callable

/**
 * Runs the range lookup only when call() runs, on the caller's thread.
 */
class RangeQueryCallable(
    private val owner: LocalDatabase,
    private val start: Int,
    private val end: Int,
) : Callable<Any> {
    override fun call() = owner.database.getStoryReadingDao().findRange(start, end)
}
