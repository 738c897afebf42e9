/*
 * Queues outgoing requests in a local SQLite "event" table and sends them through ApiService in
 * creation order, retrying with a linear backoff. track serializes a request with Gson, inserts it
 * and calls scheduleFlush, which keeps at most one flush coroutine running at a time. The flush
 * holds a mutex and re-queries the table until it is empty. It deletes each row after a send or a
 * 4xx rejection, then bumps a per-device, per-category counter that sets isFirstCategoryEvent on
 * later events. track drops requests until start has been called.
 */
package co.ab180.airbridge.internal

import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent
import co.ab180.airbridge.internal.error.ApiException
import co.ab180.airbridge.internal.network.ApiService
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest
import co.ab180.airbridge.internal.network.model.EventType
import co.ab180.airbridge.internal.storage.database.PreferenceStorage
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

internal class DefaultDeviceInfoProvider : EventTracker, ConnectivityMonitor.Callback {
    private var job: Job? = null
    /**
     * Dependencies are resolved from Koin only on first access, so constructing this class does
     * not touch the container.
     */
    private val contextLazy = KoinJavaComponent.inject<Context>(Context::class.java)
    private val eventStoreLazy = KoinJavaComponent.inject<ApiService>(ApiService::class.java)
    private val deviceStoreLazy =
        KoinJavaComponent.inject<PreferenceStorage>(PreferenceStorage::class.java)

    private val context: Context get() = contextLazy.value
    private val eventStore: ApiService get() = eventStoreLazy.value
    private val deviceStore: PreferenceStorage get() = deviceStoreLazy.value

    /**
     * Passing CoroutineExceptionHandler.Key makes this element the scope's exception handler, so
     * anything escaping a launched job is logged as a warning.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)
    /**
     * CoroutineScope adds its own Job here; with no dispatcher given, launched jobs start on
     * Dispatchers.Default and flush switches to IO itself.
     */
    private val scope = CoroutineScope(exceptionHandler)

    private val started = AtomicBoolean(false)
    private val mutex = Mutex()

    override fun scheduleFlush() {
        runFlushJob(delay = 0)
    }

    /**
     * Produces the category_id column value: eventType 3 with category "purchase" gives
     * "3$$purchase", while a null or empty category gives just "3".
     */
    private fun buildCategoryKey(eventType: Int, goalCategoryName: String?): String {
        val builder = StringBuilder()
        builder.append(eventType)
        if (!goalCategoryName.isNullOrEmpty()) {
            builder.append("$$$goalCategoryName")
        }
        return builder.toString()
    }

    /**
     * Increments the row for this device and category key, inserting it with count 1 on first
     * sight.
     */
    private suspend fun recordCategoryId(
        deviceUuid: String,
        eventType: Int,
        goalCategoryName: String?
    ) {
        withContext(Dispatchers.IO) {
            val writableDeviceStore = deviceStore.writableDatabase
            val categoryKey = buildCategoryKey(eventType, goalCategoryName)
            writableDeviceStore.rawQuery(
                "SELECT * FROM category_record WHERE category_id=? AND device_uuid=?",
                arrayOf(categoryKey, deviceUuid)
            ).use {
                if (it.count == 0) {
                    val values = ContentValues().apply {
                        put("category_id", categoryKey)
                        put("device_uuid", deviceUuid)
                        put("count", 1)
                    }
                    writableDeviceStore.insert("category_record", null, values)
                } else {
                    it.moveToFirst()
                    val recordId = it.getInt(it.getColumnIndex("id"))
                    val currentCount = it.getInt(it.getColumnIndex("count"))
                    // The count saturates instead of wrapping, so a row at Int.MAX_VALUE stays
                    // there rather than turning negative.
                    val updatedCount = if (currentCount == Int.MAX_VALUE) {
                        currentCount
                    } else {
                        currentCount + 1
                    }
                    val values = ContentValues().apply {
                        put("count", updatedCount)
                    }
                    writableDeviceStore.update(
                        "category_record", values,
                        "id=$recordId",
                        null
                    )
                }
            }
        }
    }

    /**
     * Reports whether recordCategoryId has stored this device and category key before; the result
     * of moveToFirst is not needed because only the row count is checked.
     */
    private suspend fun isCategoryRecordExist(
        deviceUuid: String,
        eventType: Int,
        goalCategoryName: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val categoryKey = buildCategoryKey(eventType, goalCategoryName)
            val cursor = deviceStore.readableDatabase.rawQuery(
                "SELECT * FROM category_record WHERE category_id=? AND device_uuid=?",
                arrayOf(categoryKey, deviceUuid)
            )
            cursor.use {
                it.moveToFirst()
                it.count > 0
            }
        }
    }

    /**
     * getAndSet makes start idempotent: only the first call creates the ConnectivityMonitor with
     * this as its callback.
     */
    override fun start() {
        if (started.getAndSet(true)) {
            return
        }
        ConnectivityMonitor(context, this)
    }

    override suspend fun track(type: EventType, request: DeferredLinkRequest) {
        withContext(Dispatchers.IO) {
            // Requests tracked before start are dropped silently, not stored.
            if (!started.get()) {
                return@withContext
            }
            val writableDeviceStore = deviceStore.writableDatabase

            val eventUuid = request.uuid
            val createdAt = request.createdAt
            // The whole request is stored as JSON in body; flush rebuilds it from this text, so
            // only fields Gson serializes survive the queue.
            val serializedEventRequest = Gson().toJson(request)
            val values = ContentValues().apply {
                put("uuid", eventUuid)
                put("created_at", createdAt)
                put("type", type.value)
                put("body", serializedEventRequest)
            }

            writableDeviceStore.insert("event", null, values)

            val formattedTime =
                SimpleDateFormat(LOG_DATE_FORMAT, Locale.getDefault()).format(createdAt)
            Airbridge2.logger.info(
                "QUEUED - $type${if (type == EventType.UNDEFINED) "(${request.eventData?.goal?.category})" else ""} [${request.uuid}] TRIGGERED AT [$formattedTime]"
            )
            // If a flush job is already running this returns at once; the running flush's outer
            // loop re-queries the table and picks up the new row.
            scheduleFlush()
        }
    }

    /**
     * Rows are sent oldest first. Any exception other than a 4xx ApiException propagates out and
     * leaves the current row in the table, so runFlushJob can retry it.
     */
    private suspend fun flush() {
        withContext(Dispatchers.IO) {
            val writableDeviceStore = deviceStore.writableDatabase
            // Query again after each pass until the event table is empty
            while (true) {
                val eventCursor = writableDeviceStore.rawQuery(
                    "SELECT * FROM event ORDER BY created_at",
                    null
                )
                // The cursor is closed here because the use block below is not reached on this
                // path.
                if (eventCursor.count == 0) {
                    eventCursor.close()
                    return@withContext
                }
                eventCursor.use { cursor ->
                    while (cursor.moveToNext()) {
                        val eventUuid =
                            cursor.getString(cursor.getColumnIndex("uuid"))
                        val eventType =
                            cursor.getInt(cursor.getColumnIndex("type"))
                        val createdAt =
                            cursor.getLong(cursor.getColumnIndex("created_at"))
                        val serializedEventRequest =
                            cursor.getString(cursor.getColumnIndex("body"))
                        val clientInfo = Gson().fromJson(
                            serializedEventRequest,
                            DeferredLinkRequest::class.java
                        )
                        // sentAt is set on the deserialized copy only, so a retried event carries
                        // the time of its latest attempt.
                        val sentAt = System.currentTimeMillis()
                        clientInfo.sentAt = sentAt

                        clientInfo.eventData?.also { ecommerce ->
                            val categoryRecordExists = isCategoryRecordExist(
                                clientInfo.device.uuid,
                                eventType,
                                clientInfo.eventData?.goal?.category
                            )
                            // The flag is true only when no counter row exists yet for this device
                            // and category, that is, when no earlier event in it was flushed.
                            ecommerce.isFirstCategoryEvent = !categoryRecordExists
                        }

                        try {
                            eventStore.trackEvent(eventType, clientInfo)
                        } catch (e: ApiException) {
                            // Client errors are treated as permanent: the event is logged and then
                            // deleted below like a success, rather than retried forever.
                            if (e.statusCode in 400..499) {
                                Airbridge2.logger.info("IGNORED - ${EventType.fromValue(eventType)} (${eventUuid}) : ${e.message}")
                            } else {
                                throw e
                            }
                        }
                        // Deletion happens only after the send returned or was ignored, so a crash
                        // in between can resend the same uuid.
                        writableDeviceStore.delete(
                            "event",
                            "uuid=?",
                            arrayOf(eventUuid)
                        )
                        // Recorded after deletion, so the next event in this category sees a
                        // counter row and is no longer marked first.
                        recordCategoryId(
                            clientInfo.device.uuid,
                            eventType,
                            clientInfo.eventData?.goal?.category
                        )

                        val formattedTriggeredAt =
                            SimpleDateFormat(LOG_DATE_FORMAT, Locale.getDefault()).format(createdAt)
                        val formattedSentAt =
                            SimpleDateFormat(LOG_DATE_FORMAT, Locale.getDefault()).format(sentAt)
                        Airbridge2.logger.info(
                            "FLUSHED - ${EventType.fromValue(eventType)} [${eventUuid}] TRIGGERED AT [${formattedTriggeredAt}] SENT AT [${formattedSentAt}]"
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancels only the current job; started stays true, so later track calls still enqueue and
     * launch a new job.
     */
    override fun stop() {
        this.job?.cancel(null)
    }

    private fun runFlushJob(delay: Long) {
        // Concurrent scheduleFlush calls collapse into the one active job.
        if (job?.isActive == true) {
            return
        }

        job?.cancel(null)
        job = scope.launch {
            // The delay runs before taking the mutex, so a backoff wait does not block anything
            // else that locks it.
            delay(delay)
            try {
                mutex.lock(null)
                try {
                    flush()
                } finally {
                    // Unlocking in finally releases the mutex even when flush throws or is
                    // cancelled.
                    mutex.unlock(null)
                }
                // The failure count is cleared only after a flush that emptied the table without
                // throwing.
                RetryBackoff.resetFailures()
            } catch (e: Throwable) {
                // UnknownHostException, ConnectException and SSLPeerUnverifiedException are all
                // IOException subclasses, so each of them is retried.
                if (RetryBackoff.isRetryable(e)) {
                    if (e is SSLPeerUnverifiedException) {
                        Airbridge2.logger.warn(e)
                    }
                    RetryBackoff.recordFailure()
                    // Clearing job first is required: this coroutine is still active, so
                    // runFlushJob would otherwise return without scheduling the retry.
                    job = null
                    runFlushJob(RetryBackoff.getRetryDelay())
                } else {
                    // stop cancels the job, and cancellation is not an IOException, so it ends up
                    // here and is only logged.
                    if (e is CancellationException) {
                        Airbridge2.logger.info("Flushing queue job was cancelled")
                    } else {
                        Airbridge2.logger.error(
                            e,
                            "Something went wrong while flushing queue"
                        )
                    }
                }
            }
        }
    }

    private class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Airbridge2.logger.warn(exception, "Unexpected exception emitted in event runner")
        }
    }

    /**
     * Being an object, this failure count is shared by every instance in the process.
     */
    object RetryBackoff {
        private const val STEP_MILLIS = 5000L
        private const val MAX_DELAY_MILLIS = 30000L

        private var failureCount: Int = 0

        /**
         * The delay grows by 5 s per consecutive failure and caps at 30 s: one failure gives 5000
         * ms, three give 15000 ms, six or more give 30000 ms.
         */
        fun getRetryDelay(): Long = min(failureCount * STEP_MILLIS, MAX_DELAY_MILLIS)
        fun recordFailure() {
            failureCount += 1
        }

        fun resetFailures() {
            failureCount = 0
        }

        fun isRetryable(throwable: Throwable) =
            throwable is ApiException ||
                    throwable is UnknownHostException ||
                    throwable is ConnectException ||
                    throwable is IOException

    }

    companion object {
        /**
         * Millisecond precision in the QUEUED and FLUSHED logs lets the trigger and send times of
         * the same event be compared.
         */
        private const val LOG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    }
}
