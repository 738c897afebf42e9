/*
 * Button callback for the go-to-login alert: it ignores the dialog it receives and navigates from
 * the details screen to login with the details-to-login action and false. findNavController throws
 * when the fragment has no NavController, so this must run while the details fragment is attached.
 */
package com.evnetra.welnezo.ui.details

import android.content.DialogInterface
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import androidx.navigation.fragment.findNavController

class GotoLogInAlertHandler(
    private val fragment: DetailsFragment,
) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        Navigator.navigateTo(
            fragment.findNavController(),
            NavigationEvent.ToLogin(R.id.action_mainNavDetails_to_navLogin, false),
        )
    }
}
