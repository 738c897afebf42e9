/*
 * Runs app startup behind a Compose splash UI and then routes the user to MainActivity. onCreate
 * starts the view model's startup calls and subscribes to its LiveData events and its combined
 * start flow. Once that flow reports ready, the user either re-accepts terms in a dialog or goes
 * straight to MainActivity, carrying any "scheme" extra that the Airbridge deeplink callback wrote
 * into this activity's intent during onResume. An update event starts a Play in-app
 * immediate-update check under request code 10000; a result other than RESULT_OK shows a
 * non-cancelable dialog that finishes the activity. A Branch session is started in each onStart,
 * and analyticsSession exists only between onStart and onStop.
 */
package com.evnetra.welnezo.splash

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.views.common.CommonPopupDialog
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.splash.compose.SplashScreen
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.terms.ReAgreementTermsDialog
import com.evnetra.welnezo.utils.getCurrentLocaleTag
import com.evnetra.welnezo.utils.parseLocale
import io.branch.referral.Branch
import java.util.IllformedLocaleException
import analytics.ScreenTracker
import logging.EventLog
import event.EventObserver
import analytics.AnalyticsLogger
import session.AnalyticsSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : HiltSplashActivity() {

    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Created on first access, which happens only inside the pushEventResult observer.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(applicationContext)
    }
    /**
     * Both callback arguments are ignored, so Branch init results are not used by this screen.
     */
    private val branchConfig = Branch.BranchReferralInitListener { _, _ -> }
    /**
     * Set in onStart and cleared in onStop; the server-check dialog callbacks log events only
     * while it is non-null.
     */
    private var analyticsSession: AnalyticsSession? = null

    /**
     * Shows a non-cancelable dialog whose only button finishes the activity. If the window token
     * is no longer valid, the BadTokenException is logged and sent to Crashlytics instead of
     * crashing.
     */
    fun showUpdateDialog() {
        try {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.splash_popup_description_update_for_use))
                .setPositiveButton(
                    getString(R.string.splash_popup_title_update),
                ) { _, _ -> finish() }
                .setCancelable(false)
                .show()
        } catch (e: WindowManager.BadTokenException) {
            Timber.e(e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 matches the request code passed to startUpdateFlowForResult below. Any other
        // result code, such as the user cancelling the immediate update, ends in the blocking
        // update dialog.
        if (requestCode == 10000) {
            if (resultCode != RESULT_OK) {
                showUpdateDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EventLog.start("StartApp")
        EventLog.log("StartApp", "screen", "SplashActivity", "")
        // Installed before super.onCreate, as the splashscreen library requires; the exit listener
        // removes the splash view at once, with no exit animation.
        val splashScreen = installSplashScreen()
        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            splashScreenViewProvider.remove()
        }
        val app = application as WelneZoApp
        // pendingEntries on the application object is emptied each time this activity is created.
        app.pendingEntries.clear()

        super.onCreate(savedInstanceState)

        // simpleName of a named class is never null; the fallback only satisfies the nullable
        // type.
        val screenName = SplashActivity::class.simpleName ?: ""
        ScreenTracker.trackScreen(screenName, "", screenName)

        setContent { SplashScreen() }

        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and restarts after each resume.
            // collectLatest cancels handling of an earlier value when a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.combinedStartCondition.collectLatest { (startReady, needAcceptTermsEntity) ->
                    if (startReady) {
                        // A non-null entity means terms must be re-accepted; the main screen opens
                        // only from the dialog's start callback, and cancelling finishes the
                        // activity.
                        if (needAcceptTermsEntity != null) {
                            val dialog = ReAgreementTermsDialog()
                            dialog.termsInfo =
                                ReAgreementTermsDialog.Data(needAcceptTermsEntity)
                            dialog.onStartCallback = { openMainScreen() }
                            dialog.onCancelCallback = { finish() }
                            dialog.show(supportFragmentManager, "ReAgreementTermsDialog")
                        } else {
                            openMainScreen()
                        }
                    }
                }
            }
        }

        // Applies the received locale app-wide, completes the user with the payload, then restarts
        // this activity so startup runs again under the new locale. If parseLocale throws
        // IllformedLocaleException, none of these steps run.
        viewModel.termsAgreement.observe(this, EventObserver { pair ->
            val (locale, payload) = pair
            try {
                val localeSnapshot = locale.parseLocale()
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(localeSnapshot))
                viewModel.onCompleteUser(payload)
                val i = Intent(baseContext, SplashActivity::class.java)
                finish()
                startActivity(i)
            } catch (ex: IllformedLocaleException) {
                Timber.e(ex.toString())
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        })

        viewModel.userResult.observe(this, EventObserver {
            UserAnalytics.setUserProperties(this, it)
        })

        viewModel.pushEventResult.observe(this, EventObserver {
            val appUpdateTask = appUpdateManager.appUpdateInfo
            appUpdateTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // The activity itself receives the result in onActivityResult under
                            // request code 10000.
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                this,
                                10000,
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            showUpdateDialog()
                        }
                    } else {
                        showUpdateDialog()
                    }
                } else {
                    showUpdateDialog()
                }
            }
            // Failures of the update-info task are handled by SplashFailureListener, which
            // receives this activity.
            appUpdateTask.addOnFailureListener(SplashFailureListener(this))
        })
        viewModel.startReady.observe(this, EventObserver {
            val intent = Intent(this, MainActivity::class.java).apply {
                // Passes an empty scheme, unlike openMainScreen, which forwards the deeplink
                // captured from Airbridge.
                putExtra("scheme", "")
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            finish()
        })
        viewModel.eventResult.observe(this, EventObserver {
            Toast.makeText(
                this,
                this.getString(R.string.common_toast_title_error),
                Toast.LENGTH_LONG,
            ).show()
        })
        // Network-error dialog; retry reruns only the server health check and start info with the
        // current locale tag, not remote config or language config.
        viewModel.completeResult.observe(this, EventObserver {
            val dialogData =
                TextDialog.Data(
                    getString(R.string.chat_popup_title_network_error),
                    getString(R.string.chat_popup_label_chatgtp_error),
                    R.string.common_popup_button_retry,
                )
            val dialog = TextDialog()
            dialog.dialogData = dialogData
            dialog.onConfirmClick = {
                val locale = getCurrentLocaleTag()
                viewModel.run {
                    // 앱을 실행할 수 없는 경우 처리 ( 서버 점검 등 )
                    checkServerHealth()
                    getStartInfo(locale)
                }
            }
            dialog.show(supportFragmentManager, "InputDialog")
        })
        // The dialog's confirm label is the redirect button text and its close label is the OK
        // text. Redirect handling is attached to cancelCallback and OK logging to confirmCallback.
        viewModel.serverCheckResult.observe(this, EventObserver { serverCheck ->
            val dialog = CommonPopupDialog()
            dialog.titleText = serverCheck.title
            dialog.contentText = serverCheck.message
            dialog.confirmText = serverCheck.redirectButton
            dialog.cancelCallback = {
                if (serverCheck.redirectUrl.isNotEmpty()) {
                    analyticsSession?.let {
                        AnalyticsLogger.logEvent("touch_app_status_redirect")
                    }

                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(serverCheck.redirectUrl)))
                    } catch (ignore: Exception) {
                    }
                }
            }
            dialog.closeText = serverCheck.okButton
            dialog.confirmCallback = {
                analyticsSession?.let {
                    AnalyticsLogger.logEvent("touch_app_status_ok")
                }
            }
            dialog.show(supportFragmentManager, "CommonPopupDialog")
        })

        // Startup order: remote config, server health, language config, then start info, all using
        // the locale tag read once here.
        viewModel.run {
            val locale = getCurrentLocaleTag()
            initializeRemoteConfig()
            // 앱을 실행할 수 없는 경우 처리 ( 서버 점검 등 )
            checkServerHealth()
            updateLangConfig(locale)
            getStartInfo(locale)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes later reads in onStart, onResume and openMainScreen see the
        // new intent's data and extras.
        setIntent(intent)
        // Branch is re-initialised only when the extra is present and true; a missing extra reads
        // as false.
        if (intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                .withCallback(branchConfig)
                .reInit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, before the deeplink request below.
        viewModel.setAirbridgeCallbackTimeLimit()
        val intent = intent
        // On success the deeplink URI is stored as the "scheme" extra on the current intent, where
        // openMainScreen reads it. onComplete notifies the view model.
        Airbridge.getDeeplink(intent, object : AirbridgeCallback<Uri> {
            override fun onComplete() {
                viewModel.onCompleteAirBridgeDeeplink()
            }

            override fun onSuccess(result: Uri) {
                getIntent()?.putExtra("scheme", result.toString())
            }

            override fun onFailure(throwable: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        analyticsSession = AnalyticsSession()
        // A Branch session is initialised on every onStart, using the current intent's data URI,
        // which may be null.
        Branch.sessionBuilder(this)
            .withCallback(branchConfig)
            .withData(intent?.data)
            .init()
    }

    override fun onStop() {
        super.onStop()
        // Closes the "StartApp" event opened at the top of onCreate; it runs on every onStop, not
        // only the first.
        EventLog.end("StartApp", "screen", "SplashActivity", "")
        analyticsSession = null
    }

    private fun openMainScreen() {
        // Holds the Airbridge deeplink if onSuccess has already run, otherwise an empty string.
        val scheme = intent?.getStringExtra("scheme") ?: ""
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("scheme", scheme)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }
}
