/*
 * Alert-button handler that ignores the DialogInterface it gets and navigates to login along the
 * details-to-login action, with false as the second argument, using the nav controller found for
 * the web novel details destination.
 */
package com.evnetra.welnezo.ui.details.webnovel

import android.content.DialogInterface
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.findNavControllerForDestination

internal class GotoLoginAlertAction(private val fragment: WebNovelDetailsFragment) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        Navigator.navigateTo(
            fragment.findNavControllerForDestination(R.id.mainNavWebNovelDetails),
            NavigationEvent.ToLogin(R.id.action_mainNavWebNovelDetails_to_navLogin, false)
        )
    }
}
