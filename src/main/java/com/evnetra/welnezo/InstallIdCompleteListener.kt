/*
 * Handles an installation-ID task. On success it logs the ID, sends it as an analytics event and
 * saves it through the main view model, and on failure it only writes a debug log.
 */
package com.evnetra.welnezo

import analytics.AnalyticsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class InstallIdCompleteListener(private val activity: MainActivity) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            Timber.d("Installation ID: " + task.result)
            AnalyticsLogger.logEvent("installation_id", "id" to task.result)
            // The cast throws ClassCastException if the task result is not a String.
            activity.viewModel.saveInstallationIdUseCase.execute(task.result as String)
        } else {
            Timber.d("Unable to get Installation ID")
        }
    }
}
