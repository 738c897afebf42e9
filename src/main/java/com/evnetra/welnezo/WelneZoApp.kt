/*
 * Sets up the process at start: error reporting, time handling, attribution, mobile ads, the
 * install referrer and deep-link SDKs, a one-time heads-up notification channel and a global
 * RxJava error handler. It also gives WorkManager the Hilt worker factory, so that workers are
 * built with their dependencies. Ad setup runs in a main-thread coroutine held in adScope, and
 * cancelAdScope cancels and clears that scope when setup fails or onCreate starts it again.
 */
package com.evnetra.welnezo

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.ui.chat.ChatSystemUtils
import app.request2.PreferenceStore
import androidx.hilt.work.HiltWorkerFactory
import io.branch.referral.Branch
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.sentry.android.core.SentryAndroid
import io.sentry.android.timber.SentryTimberIntegration
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.danlew.android.joda.JodaTimeAndroid

class WelneZoApp : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Read in onCreate for the notification-channel flag; because it is lateinit, reading it
     * before injection throws.
     */
    @Inject
    lateinit var preferenceService: PreferenceStore

    /**
     * Reset to false in onCreate before the ad SDK is initialized.
     */
    var adsInitialized = false

    /**
     * Null before onCreate and after cancelAdScope, otherwise the scope running the ad setup
     * coroutine.
     */
    var adScope: CoroutineScope? = null

    /** Values kept for the life of the process, such as the last notice popup shown; the splash clears them. */
    val pendingEntries = HashMap<SessionMap, String>()

    /**
     * A new Configuration is built on each read, and reading it before workerFactory is injected
     * throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * The safe call makes cancelling a null scope a no-op, and clearing the field lets a second
     * call do nothing.
     */
    fun cancelAdScope() {
        adScope?.cancel()
        adScope = null
    }

    override fun onCreate() {
        super.onCreate()

        // Sentry starts first so that the Timber integration passes log calls made during the rest
        // of setup to Sentry.
        SentryAndroid.init(this) { options -> options.addIntegration(SentryTimberIntegration())}

        JodaTimeAndroid.init(this)

        // The Airbridge app name and token come from string resources, and deferred deep links go
        // to a DeferredDeeplinkListener built with this application.
        val config = AirbridgeConfig.Builder(
            getString(R.string.airbridgeAppName),
            getString(R.string.airbridgeToken)
        )
            .setOnDeferredDeeplinkReceiveListener(DeferredDeeplinkListener(this))
            .setFacebookDeferredAppLinkEnabled(true)
            .build()
        Airbridge.init(this, config)

        adsInitialized = false

        // An earlier scope is cancelled before the new one is made, so two ad setup scopes never
        // coexist.
        cancelAdScope()
        adScope = CoroutineScope(Dispatchers.Main)
        adScope?.launch {
            try {
                // An UnsupportedOperationException only cancels the scope, while any other
                // exception is first reported to Crashlytics wrapped in
                // MobileAdsInitializeException.
                MobileAds.initialize(this@WelneZoApp, AdInitListener(this@WelneZoApp))
            } catch (e: UnsupportedOperationException) {
                cancelAdScope()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(WelneZoException.MobileAdsInitializeException(e.toString()))
                cancelAdScope()
            }
        }

        try {
            // This direct call has no completion listener: UnsupportedOperationException is
            // ignored, other exceptions go to Crashlytics unwrapped, and adScope is left as it is.
            MobileAds.initialize(this@WelneZoApp)
        } catch (e: UnsupportedOperationException) {
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The referrer client connects asynchronously, and the anonymous listener relays both
        // callbacks to InstallReferrerListener.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
            val referrerListener = InstallReferrerListener()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    referrerListener.onInstallReferrerSetupFinished(responseCode)
                    // The connection is closed as soon as setup finishes, whatever the response
                    // code.
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    referrerListener.onInstallReferrerServiceDisconnected()
                }
            })

        // Branch Setting
        Branch.enableLogging()

        // Branch object initialization
        Branch.getAutoInstance(this)

        // Creates the notification channel only once and remembers that it exists
        val context = applicationContext
        // The stored flag decides whether the channel is created, so creation happens only while
        // the flag is unset.
        val isChannelCreated = preferenceService.isNotificationChannelCreated()
        val onChannelCreated = { preferenceService.setNotificationChannelCreated() }
        if (!isChannelCreated) {
            // Notification channels exist only from API 26; on older devices the flag is still
            // set, so the check is skipped on later starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = ChatSystemUtils.createHeadsUpChannel(context.getString(R.string.common_popup_title_alert))
                ChatSystemUtils.setChannelShowBadge(channel)
                manager.createNotificationChannel(channel)
            }
            onChannelCreated()
        }

        // Registered last, so Rx errors raised during the earlier setup are not seen by this
        // handler.
        RxJavaPlugins.setErrorHandler(UncaughtErrorConsumer)
    }

    /**
     * Receives errors that RxJava could not deliver. IOException, InterruptedException and
     * NotSupportedBillingException are dropped, IllegalStateException, IllegalArgumentException
     * and NullPointerException go to the current thread's uncaught-exception handler, and every
     * other type is ignored.
     */
    object UncaughtErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            var error = e
            // Unwrapping lets the checks below test the real error, and the !! throws
            // NullPointerException if the wrapper has no cause.
            if (error is UndeliverableException) {
                // Unwrap to the original error
                error = error.cause!!
            }
            // For example, an UndeliverableException wrapping a SocketTimeoutException unwraps to
            // an IOException and is dropped.
            if (error is IOException || error is InterruptedException) {
                return
            }
            if (error is NotSupportedBillingException) {
                return
            }
            if (error is IllegalStateException || error is IllegalArgumentException || error is NullPointerException) {
                // The safe call skips the handler only when getUncaughtExceptionHandler returns
                // null, which Java does for a terminated thread.
                Thread.currentThread().uncaughtExceptionHandler
                    ?.uncaughtException(Thread.currentThread(), error)
                return
            }
        }
    }

    /**
     * Both callbacks are empty, so the referrer response code and disconnects are ignored.
     */
    class InstallReferrerListener : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
        }

        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    companion object {
        const val startValue = 0
    }
}
