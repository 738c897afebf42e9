package com.evnetra.welnezo.data.source.local

import java.util.concurrent.Callable

/**
 * Deletes the play history of the story with this id on whatever thread invokes call().
 */
class DeleteByIdCallable(private val owner: LocalDatabase, private val id: Int) : Callable<Unit> {
    override fun call() {
        owner.database.playingHistoryDao().deleteHistory(id)
    }
}
