/*
 * Runs one of four jobs chosen by caseIndex, casting param to the type that case needs. Case 0
 * flushes marked pending statistics, and case 1 passes the current time and user agent to the
 * controller under its lock. Case 2 reads the "firebase" entry of a registry, and any other index
 * returns the current play data.
 */
package app.welnezo.task

import com.evnetra.welnezo.data.source.remote.ApiServiceImpl
import com.evnetra.welnezo.data.source.remote.PlayScriptManager
import registry.NamespaceRegistry
import java.util.concurrent.Callable

class AsyncCallable(val param: Any, val caseIndex: Int) :
    Callable<Any?> {

    override fun call(): Any? =
        when (caseIndex) {
            0 -> {
                (param as StatisticsUploader.Pending).apply {
                    task.set(null)
                    // Take the pending map and clear the mark while holding the lock
                    val map =
                        synchronized(this) {
                            if (pending.isMarked) {
                                // Copies the map and unmarks it, so a later call sends nothing
                                // until new data marks it again.
                                pending.reference.toMap().also { pending.set(pending.reference, false) }
                            } else {
                                null
                            }
                        }
                    map?.let {
                        // The send runs after the lock is released and uses the copied map.
                        uploader.store.send(
                            uploader.key,
                            it,
                            id,
                        )
                    }
                }
                null
            }
            1 -> {
                val controller = param as com.google.firebase.heartbeatinfo.a_2
                synchronized(controller) {
                    controller.a.get().k(System.currentTimeMillis(),
                        controller.c.get().userAgent
                    )
                    null
                }
            }
            2 -> {
                (param as NamespaceRegistry).get("firebase")
            }
            else -> {
                (param as ApiServiceImpl).cache
                PlayScriptManager.currentPlayData
            }
        }
}
