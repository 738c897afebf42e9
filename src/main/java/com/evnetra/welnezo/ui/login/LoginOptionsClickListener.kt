/*
 * Handles the sign-up and Facebook login buttons, picked by option. Option 0 posts a navigation
 * event to the sign-up destination with an empty argument; any other option refreshes the main
 * activity, starts a Facebook login asking for email, public profile and friends permissions, and
 * registers the fragment's callback.
 */
package com.evnetra.welnezo.ui.login

import android.view.View
import com.facebook.login.LoginManager
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.utils.refreshMainActivity
import event.Event2

internal class LoginOptionsClickListener(private val fragment: LoginFragment, private val option: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                fragment.viewModel.navigationEventSource.value =
                    Event2(NavigationEvent.ToSignUp(R.id.action_navLogin_to_navSignUp, ""))
            }
            else -> {
                fragment.refreshMainActivity()
                val loginManager = LoginManager.getInstance()
                // The same callback manager is passed here and to registerCallback below, so the
                // login result reaches the fragment's Facebook callback.
                loginManager.logInWithReadPermissions(
                    fragment,
                    fragment.facebookCallbackManager.value,
                    listOf(
                        "email",
                        "public_profile",
                        "user_friends"
                    )
                )
                loginManager
                    .registerCallback(fragment.facebookCallbackManager.value, fragment.facebookCallback.value)
            }
        }
    }
}
