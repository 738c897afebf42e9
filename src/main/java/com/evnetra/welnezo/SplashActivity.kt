/*
 * Runs the app's startup screen: it asks the view model for a read-permission check or an app
 * status check, then reacts to the view model's one-shot events by showing a permission dialog, an
 * update prompt, a status popup or an error toast, or by routing onward and finishing. Branch
 * sessions start in onStart and restart in onNewIntent when a flag extra is set, while Airbridge
 * deep links are read on each resume. The helper listener exists only between onStart and onStop.
 */
package com.evnetra.welnezo

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import tasks.TaskExecutors
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.app.core.views.common.CommonPopupDialog
import com.evnetra.welnezo.ui.permission.PermissionDialog
import base.BaseActivity
import base.HolderFlingListener
import base.UpdateClickListener
import base.UpdateFailureListener
import base.UpdateSuccessListener
import analytics.AnalyticsTracker
import tracking.UserTracker
import io.branch.referral.Branch
import event.EventObserver
import appupdate.AppUpdateManager
import appupdate.ViewFinder
import appupdate.ViewFinderComponent
import appupdate.ViewFinderFactory
import navigation.RouteNavigator
import v1.BranchInitListener

class SplashActivity : BaseActivity() {

    /**
     * Created through viewModels, so the view model outlives configuration changes of this
     * activity.
     */
    val viewModel by viewModels<SplashViewModel>()

    /**
     * Lazy, so the update component is only built once the update event first fires.
     */
    val appUpdateManager by lazy {
        val context = applicationContext
        // The update component is built once per process and shared
        val component = synchronized(ViewFinder::class.java) {
            // The null check sits inside the lock, so two callers racing here cannot each create a
            // component.
            if (ViewFinder.instance == null) {
                ViewFinder.instance = ViewFinderComponent(
                    ViewFinderFactory(context.applicationContext ?: context, 0)
                )
            }
            ViewFinder.instance
        }
        component.appUpdateManagerProvider.get() as AppUpdateManager
    }

    /**
     * Set in onStart and cleared in onStop; popup callbacks that fire while it is null skip their
     * helper calls.
     */
    var helper: HolderFlingListener? = null
    val branchCallback = BranchInitListener.INSTANCE
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The update flow ended without success: ask for the update again
        if (requestCode == 10000 && resultCode != RESULT_OK) {
            showUpdateDialog()
        }
    }

    fun showUpdateDialog() {
        // Not cancelable, so the only way out of this prompt is the update button.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.splash_update_popup))
            .setPositiveButton(
                getString(R.string.splahs_update),
                UpdateClickListener(this)
            )
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as WelneZoApp).activityStack.clear()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        // simpleName can be null, for example for anonymous classes, and then an empty name is
        // logged.
        val screenName = this::class.simpleName ?: ""
        AnalyticsTracker.logScreen(this, screenName, "", screenName)

        // A true value shows the permission dialog and checks app status only after it is
        // dismissed; false checks at once.
        viewModel.showMessage.observe(this, EventObserver {
            if (it) {
                PermissionDialog().apply {
                    dismissCallback = {
                        viewModel.checkAppStatus()
                    }
                }
                    .show(supportFragmentManager, PermissionDialog::class.java.simpleName)
            } else {
                viewModel.checkAppStatus()
            }
        })

        // After the user id goes to both trackers, the "scheme" extra (empty when absent) picks
        // the route, and finish keeps the splash screen out of the back stack.
        viewModel.user.observe(this, EventObserver {
            FirebaseAnalytics.getInstance(this).setUserId(it.userId.toString())
            UserTracker.getInstance().setUserId(it.userId.toString())
            RouteNavigator.start(this, intent?.getStringExtra("scheme") ?: "")
            finish()
        })

        // Both listeners run on the main thread, so they can show UI such as showUpdateDialog.
        viewModel.update.observe(this, EventObserver {
            appUpdateManager.appUpdateInfo.apply {
                addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateSuccessListener(this@SplashActivity))
                addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdateFailureListener(this@SplashActivity))
            }
        })

        // An authentication error shows a toast and then logs out.
        viewModel.errorResultLive.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.error_splahs_auth), Toast.LENGTH_LONG).show()
            viewModel.logout()
        })

        // An empty route is passed when login is required.
        viewModel.loginRequired.observe(this, EventObserver {
            RouteNavigator.start(this, "")
            finish()
        })

        viewModel.error.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.error_normal), Toast.LENGTH_LONG).show()
        })

        // The redirect button opens a link only when redirectUrl is non-empty; with an empty URL
        // the popup simply closes.
        viewModel.appStatus.observe(this, EventObserver {
            CommonPopupDialog().apply {
                title = it.title
                message = it.message
                redirectButton = it.redirectButton
                redirectFunc = {
                    if (it.redirectUrl.isNotEmpty()) {
                        helper?.appStatusRedirect()
                        try {
                            this@SplashActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.redirectUrl)))
                        } catch (error: Exception) {
                            // Nothing can open the link; the popup just closes
                        }
                    }
                }
                okButton = it.okButton
                okFunc = {
                    helper?.appStatusOk()
                }
            }.show(supportFragmentManager, CommonPopupDialog::class.java.simpleName)
        })

        // Before Android 10 the stored read permission flag decides whether to ask first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 onward the permission step is skipped.
            viewModel.checkAppStatus()
        } else {
            viewModel.checkReadPermission()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replacing the intent before onResume lets the Airbridge lookup there read the new intent
        // instead of the launching one.
        setIntent(intent)
        // The Branch session is re-initialized only when the extra is present and true.
        if (intent != null && intent.hasExtra("branch_force_new_session") &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Branch.sessionBuilder(this)
                .withCallback(branchCallback)
                .reInit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the callback ignores every outcome.
        Airbridge.getDeeplink(intent, DeeplinkCallback())
    }

    override fun onStart() {
        super.onStart()

        // A fresh helper is made on each start, paired with the null in onStop.
        helper = HolderFlingListener(this)
        // The intent's data URI, which may be null, is handed to Branch for this session.
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .withData(intent?.data)
            .init()
    }

    override fun onStop() {
        super.onStop()
        helper = null
    }

    /**
     * Every callback body is empty, so deep link results are received and dropped.
     */
    class DeeplinkCallback : AirbridgeCallback<Uri> {
        override fun onSuccess(result: Uri) {}

        override fun onFailure(throwable: Throwable) {}

        override fun onComplete() {}
    }
}
