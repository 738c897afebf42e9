/*
 * Relays the Facebook login outcome to the login view model. A success hands the access token to
 * the SSO login with the stay-logged-in choice, a cancel does nothing, and an error is logged,
 * reported to Crashlytics and posted as a generic error event with no message.
 */
package com.evnetra.welnezo.ui.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

class FacebookLoginCallback(private val viewModel: LoginViewModel, private val stayLoggedIn: Boolean) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken.token
        viewModel.loginWithSso("FACEBOOK", token, stayLoggedIn)
    }

    override fun onCancel() {

    }

    override fun onError(error: FacebookException) {
        Timber.e(error.toString())
        FirebaseCrashlytics.getInstance().recordException(error)
        viewModel.errorEventSource.value = Event2(ErrorState.NormalError(null))
    }
}
