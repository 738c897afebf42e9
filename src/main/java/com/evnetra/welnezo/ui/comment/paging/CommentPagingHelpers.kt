package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.PagingSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger
import app.data.mapper.Mapper

/**
 * Shared callbacks: logs cache read errors, turns a failure into a paging error result
 * and ignores task completion.
 */
class CommentPagingHelpers : Consumer<Any>, OnCompleteListener<Any>, Mapper<Any, Any> {

    override fun accept(o: Any) {
        // o must be a Throwable, or the cast throws ClassCastException.
        Logger.error("Cache read error: " + (o as Throwable).message)
    }

    override fun apply(o: Any): Any {
        val error = o as Throwable
        // A failure becomes an Error result, so the paging load reports the error instead of
        // throwing it.
        return PagingSource.LoadResult.Error<Any, Any>(error)
    }

    override fun onComplete(it: Task<Any>) {
        // nothing to do when the task completes
    }
}
