/*
 * Provides one process-wide entry point that builds the SDK's components as Koin singletons on the
 * first init and then forwards each public call to them. Every public method except init reaches
 * check(), which throws IllegalStateException until init has set the initialized flag.
 * startTracking starts the lifecycle tracker, attribution processing and event tracker once, and
 * trackEvent drops events until that has happened. Click, impression, deeplink, user and push
 * calls need only init. All calls share the koin container and two AtomicBoolean flags.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.internal.Airbridge2
import co.ab180.airbridge.internal.Attribution
import co.ab180.airbridge.internal.Deeplinker
import co.ab180.airbridge.internal.DefaultDeviceInfoProvider
import co.ab180.airbridge.internal.EventTracker
import co.ab180.airbridge.internal.EventTracker2
import co.ab180.airbridge.internal.EventTracker2Impl
import co.ab180.airbridge.internal.AppLifecycleTracker
import co.ab180.airbridge.internal.StoreEventHandler
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface
import co.ab180.airbridge.internal.device.DeeplinkSettings
import co.ab180.airbridge.internal.device.ReferrerInfo
import co.ab180.airbridge.internal.device.ReferrerInfoImpl
import co.ab180.airbridge.internal.device.ReferrerReaderImpl
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.device.ScrappedInfoCollectorImpl
import co.ab180.airbridge.internal.network.ApiService
import co.ab180.airbridge.internal.network.HttpClient
import co.ab180.airbridge.internal.network.HttpClientImpl
import co.ab180.airbridge.internal.storage.database.PreferenceStorage
import co.ab180.airbridge.internal.storage.preference.AttributionStore
import co.ab180.airbridge.internal.storage.user.UserStorage
import co.ab180.airbridge.internal.storage.user.UserStorageImpl
import co.ab180.airbridge.internal.util.ContextHolder
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("Unused")
object Airbridge {

    /**
     * Assigned only inside init, so reading root earlier would fail; check() guards every use.
     */
    private lateinit var koin: Koin
    /**
     * Flipped at the very start of init, so later init calls return at once and their config is
     * ignored, including its auto-start setting.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Gates event tracking; set once by startTracking and never cleared here.
     */
    private val trackingStarted = AtomicBoolean(false)

    @OptIn(KoinInternalApi::class)
    private val root: Scope get() = koin.scopeRegistry.rootScope

    /**
     * Kotlin's check throws IllegalStateException carrying this message when the flag is false.
     */
    private fun check() = check(initialized.get()) {
        "Airbridge SDK is not initialized"
    }

    @JvmStatic
    fun init(application: Application, config: AirbridgeConfig) {
        if (initialized.getAndSet(true)) return

        // Starts the global Koin application; each single is built lazily on its first get and
        // then reused by every later call.
        koin = startKoin {
            modules(
                module {
                    single<Application> { application }
                    single<Context> { application }
                },
                module {
                    // bind lets the same UserStorageImpl instance also be resolved as
                    // AttributionStore.
                    single<UserStorage> { UserStorageImpl(get()) } bind AttributionStore::class
                    single { PreferenceStorage(get()) }
                },
                module {
                    single<HttpClient> { HttpClientImpl() }
                    // Captures the name and token of the config passed to this init call.
                    single { ApiService(config.name, config.token, get()) }
                },
                module {
                    single<ReferrerInfo> { ReferrerInfoImpl(get()) }
                    single<DeeplinkSettings> { ReferrerReaderImpl(get()) }
                    single<ReferrerSource> { ScrappedInfoCollectorImpl(get(), get()) }
                },
                module {
                    single { config }
                    single { AppLifecycleTracker() }
                    single { Deeplinker() }
                    single { StoreEventHandler() }
                    single { Attribution() }
                    single<EventTracker> { DefaultDeviceInfoProvider() }
                    single<EventTracker2> { EventTracker2Impl() }
                }
            )
        }.koin

        // Runs after the container exists because the listener is resolved from it.
        Airbridge2.logger.apply {
            setLogLevel(config.logLevel)
            setListener(root.get<AppLifecycleTracker>())
        }
        ContextHolder.set(application)

        // Can run here because initialized is already true, so check() in startTracking passes.
        if (config.isAutoStartTrackingEnabled) startTracking()
    }

    @JvmStatic
    fun startTracking() {
        check()
        // A repeated call only logs and returns; the components are not started a second time.
        if (trackingStarted.getAndSet(true)) {
            Airbridge2.logger.log("Airbridge SDK already started tracking")
            return
        }
        // Starts in this order: lifecycle tracker, then attribution processing, then the event
        // tracker.
        root.get<AppLifecycleTracker>().start()
        root.get<Attribution>().process()
        root.get<EventTracker2>().start()
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null
    ) {
        // Builds an Event and routes it through trackEvent(Event), so the init check and the
        // tracking gate both apply.
        trackEvent(
            Event(category, action, label, value, customAttributes, semanticAttributes)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null
    ) {
        // Same path as the category-enum overload, but with a free-form category string.
        trackEvent(
            Event(category, action, label, value, customAttributes, semanticAttributes)
        )
    }

    @JvmStatic
    fun trackEvent(event: Event) {
        check()

        // Events sent before startTracking are discarded with a log line, not queued for later.
        if (!trackingStarted.get()) {
            Airbridge2.logger.log("The Event will be ignored because tracking is not started")
            return
        }
        root.get<EventTracker2>().trackEvent(event)
    }

    @JvmStatic
    @JvmOverloads
    fun click(
        trackingLink: String,
        deeplink: String? = null,
        fallback: String? = null,
        callback: AirbridgeCallback<Boolean>? = null
    ) {
        check()

        // Needs only init; unlike trackEvent, it is not gated on trackingStarted.
        root.get<StoreEventHandler>().click(trackingLink, deeplink, fallback, callback)
    }

    @JvmStatic
    fun impression(trackingLink: String) {
        check()
        root.get<StoreEventHandler>().impression(trackingLink)
    }

    @JvmStatic
    fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri>) {
        check()
        // Parsing of the intent and invoking the callback are left entirely to Deeplinker.
        root.get<Deeplinker>().parseWithCallback(intent, callback)
    }

    @JvmStatic
    fun getCurrentUser(): AirbridgeUser {
        check()
        // Returns a new wrapper on each call, but every wrapper reads the same UserStorage
        // singleton.
        return AirbridgeUser(
            root.get<UserStorage>()
        )
    }

    @JvmStatic
    fun getDeviceInfo(): AirbridgeDeviceInfo {
        check()
        return AirbridgeDeviceInfo(
            root.get<UserStorage>(),
            root.get<ReferrerSource>(),
            root.get<ReferrerInfo>(),
            root.get<Attribution>()
        )
    }

    @JvmStatic
    fun setJavascriptInterface(webView: WebView, webToken: String) {
        check()
        // Page scripts reach the injected object under the name AirbridgeNative; the web token is
        // passed in and also appears in the log line.
        webView.addJavascriptInterface(
            AirbridgeJavascriptInterface(
                webToken,
                root.get<UserStorage>(),
                root.get<EventTracker2>()
            ),
            "AirbridgeNative"
        )
        Airbridge2.logger.log("Javascript interface has been injected ($webToken)")
    }

    @JvmStatic
    fun registerPushToken(token: String) {
        check()
        // Forwarded even when tracking has not been started, since only init is checked.
        root.get<EventTracker2>().registerPushToken(token)
    }

    @JvmStatic
    fun expireUser() {
        check()
        // Like registerPushToken, this only requires init and does not check whether tracking has
        // started.
        root.get<EventTracker2>().expireUser()
    }
}
