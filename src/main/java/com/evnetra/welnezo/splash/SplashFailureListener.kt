/*
 * Shows the splash activity's update dialog whenever a Play services task fails.
 */
package com.evnetra.welnezo.splash

import com.google.android.gms.tasks.OnFailureListener

class SplashFailureListener(val activity: SplashActivity) : OnFailureListener {
	override fun onFailure(exception: Exception) {
		activity.showUpdateDialog()
	}
}
