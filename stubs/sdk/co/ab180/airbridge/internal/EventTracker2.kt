// Stand-in for the Airbridge SDK's event front end (co.ab180.airbridge.internal: EventTracker2, EventTracker2Impl;
// the registry does not serve the SDK): turns events into queued requests for the EventTracker, keeps the user,
// and on start asks once per launch for the deferred deep link.
package co.ab180.airbridge.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.network.model.EventSource
import co.ab180.airbridge.internal.network.model.EventType
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest
import co.ab180.airbridge.internal.storage.user.UserStorage
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

interface EventTracker2 {
    fun start()
    fun trackEvent(event: Event)
    fun track(event: Event, source: EventSource)
    fun clearUser()
    fun registerPushToken(token: String)
    fun expireUser()
}

internal class EventTracker2Impl : EventTracker2 {
    private val context by KoinJavaComponent.inject<Context>(Context::class.java)
    private val config by KoinJavaComponent.inject<AirbridgeConfig>(AirbridgeConfig::class.java)
    private val tracker by KoinJavaComponent.inject<EventTracker>(EventTracker::class.java)
    private val deeplinker by KoinJavaComponent.inject<Deeplinker>(Deeplinker::class.java)
    private val storage by KoinJavaComponent.inject<UserStorage>(UserStorage::class.java)
    private val deviceInfo by KoinJavaComponent.inject<ReferrerSource>(ReferrerSource::class.java)

    private val started = AtomicBoolean(false)
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO +
            CoroutineExceptionHandler { _, e -> Logger.warn(e, "Unexpected exception emitted in event tracker") }
    )

    override fun start() {
        if (started.getAndSet(true)) return
        tracker.start()
        if (!storage.isDeferredDeeplinkReceived) {
            scope.launch { receiveDeferredDeeplink() }
        }
    }

    override fun trackEvent(event: Event) = track(event, EventSource.SDK)

    override fun track(event: Event, source: EventSource) {
        scope.launch { tracker.track(EventType.UNDEFINED, buildRequest(event, source)) }
    }

    override fun clearUser() = storage.clearUser()

    override fun registerPushToken(token: String) {
        storage.pushToken = token
    }

    override fun expireUser() = storage.clearUser()

    private suspend fun buildRequest(event: Event?, source: EventSource): DeferredLinkRequest {
        val now = System.currentTimeMillis()
        return DeferredLinkRequest(
            uuid = UUID.randomUUID().toString(),
            createdAt = now,
            sentAt = now,
            source = source,
            device = DeferredLinkRequest.Device(deviceInfo.fetchSourceToken()),
            user = DeferredLinkRequest.User(storage.userId, storage.email, storage.phone, storage.aliases()),
            eventData = event?.let {
                DeferredLinkRequest.EventData(
                    DeferredLinkRequest.Goal(
                        it.category, it.action, it.label, it.value, it.customAttributes, it.semanticAttributes
                    )
                )
            },
        )
    }

    /** A received link is handed to the app's listener, and opened when the listener agrees. */
    private suspend fun receiveDeferredDeeplink() {
        val deeplink = deeplinker.getDeferredDeeplink(buildRequest(null, EventSource.SDK)) ?: return
        storage.isDeferredDeeplinkReceived = true
        val uri = Uri.parse(deeplink)
        withContext(Dispatchers.Main) {
            if (config.onDeferredDeeplinkReceiveListener?.shouldLaunchReceivedDeferredDeeplink(uri) == true) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
