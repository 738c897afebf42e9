package com.evnetra.welnezo.data.source.local

import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import java.util.concurrent.Callable

/**
 * Runs the history lookup for story start and chapter end only when call() runs, on the caller's thread.
 */
class RangeQueryCallable(
    private val owner: LocalDatabase,
    private val start: Int,
    private val end: Int,
) : Callable<PlayingHistoryDto?> {
    override fun call() = owner.database.playingHistoryDao().findHistory(start, end)
}
