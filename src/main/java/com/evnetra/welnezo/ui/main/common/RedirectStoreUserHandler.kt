/*
 * Refreshes the tabs for an anonymous user and clears the states for any other user.
 */
package com.evnetra.welnezo.ui.main.common

import com.evnetra.welnezo.usecase.entities.UserEntity

internal fun CommonBottomTabViewModel<*>.handleRedirectUser(user: UserEntity) {
    if(user.isAnonymous){
        refreshTabs()
    }else{
        clearStates()
    }
}
