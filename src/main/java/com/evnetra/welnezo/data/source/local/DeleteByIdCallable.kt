package com.evnetra.welnezo.data.source.local

import java.util.concurrent.Callable

/**
 * Deletes the reading with this id on whatever thread invokes call().
 */
class DeleteByIdCallable(private val owner: LocalDatabase, private val id: Int) : Callable<Unit> {
    override fun call() {
        owner.database.getStoryReadingDao().deleteById(id);
    }
}
