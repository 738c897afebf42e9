/*
 * Sealed set of user update outcomes: bare objects mark which change occurred, while PushInfo and
 * Error carry data.
 */
package com.evnetra.welnezo.model

sealed class UserUpdate {
    object None : UserUpdate()

    object SignUp : UserUpdate()

    object Login : UserUpdate()

    object Nick : UserUpdate()

    object BirthDate : UserUpdate()

    data class PushInfo (val push: User.Push) : UserUpdate()

    data class Error (val message : String) : UserUpdate()
}
