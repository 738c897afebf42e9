/*
 * Receives two asynchronous Play services results for the tester screen. An ad inspector that
 * closes with an error becomes a toast. A failed FCM token task logs its exception, and a
 * successful one passes a non-null token to the fragment's view model.
 */
package com.evnetra.welnezo.ui.tester

import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.evnetra.welnezo.utils.showToastMessage

import timber.log.Timber

class TesterFragmentCallbacks(private val fragment: TesterFragment) : OnCompleteListener<String>, OnAdInspectorClosedListener {
  override fun onAdInspectorClosed(e: AdInspectorError?) {
    // A null error means the inspector closed without a problem, so no toast is shown.
    e?.let { fragment.showToastMessage(it.message) }
  }

  override fun onComplete(task: Task<String>) {
    if (!task.isSuccessful) {
      Timber.e("Exception while registering FCM token. ${task.exception}")
    } else {
      val token = task.result as String?
      if (token != null) {
        fragment.viewModel.showFcmToken(token)
      }
    }
  }
}
