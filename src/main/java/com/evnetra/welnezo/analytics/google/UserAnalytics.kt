/*
 * Pushes a user's id and profile fields to Firebase Analytics as string user properties. Each
 * value is derived from the User model, with booleans written as "Y"/"N" or "true"/"false". On dev
 * or prodTestable flavors, the same values are also recorded in GADebugTool as one event so they
 * can be inspected in the app.
 */
package com.evnetra.welnezo.analytics.google

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.welnezo.model.User

import dateformat.DateFormats

object UserAnalytics {
    fun setUserProperties(context: Context, user: User) {
        val userProperties = FirebaseAnalytics.getInstance(context)

        val userId = user.userId.toString()
        userProperties.setUserId(userId)

        val language = user.locale.languageCode
        userProperties.setUserProperty("language", language)

        val ticket = user.currentCoin.toString()
        userProperties.setUserProperty("ticket", ticket)

        // Anonymous users take priority. A user with no sso entries counts as "email", and
        // otherwise the first sso entry's name is used.
        val accountType = user.run {
            if (isAnonymous) {
                "anonymous"
            } else if (sso.isEmpty()) {
                "email"
            } else {
                sso.first().name
            }
        }
        userProperties.setUserProperty("account_type", accountType)

        // Null when createdAt is absent. Passing null to setUserProperty clears that property in
        // Firebase.
        val signUpAt = user.createdAt?.let {
            DateFormats.dateFormat.print(it)
        }
        userProperties.setUserProperty("sign_up_at", signUpAt)

        val isTester = user.isTester.toString()
        userProperties.setUserProperty("is_tester", isTester)

        // The date is split on "-", so "1990-04-15" gives year "1990", month "04" and day "15". A
        // shorter value such as "1990" leaves month and day null through getOrNull.
        val birthDate = user.birthDate?.split("-")
        userProperties.setUserProperty("birth_year", birthDate?.getOrNull(0))
        userProperties.setUserProperty("birth_month", birthDate?.getOrNull(1))
        userProperties.setUserProperty("birth_day", birthDate?.getOrNull(2))

        // The push flags use "Y"/"N", while is_tester and is_adult are sent as "true"/"false".
        val pushOk = if (user.push.pushEnabled) "Y" else "N"
        userProperties.setUserProperty("push_ok", pushOk)

        val nightPushOk = if (user.push.nightPushEnabled) "Y" else "N"
        userProperties.setUserProperty("night_push_ok", nightPushOk)

        val eventPushOk = if (user.push.pushDetail.eventPushEnabled) "Y" else "N"
        userProperties.setUserProperty("event_push_ok", eventPushOk)

        userProperties.setUserProperty("is_adult", user.isCertifiedAdult.toString())
        
        // This mirror only runs on debug flavors. Null values such as a missing sign-up date or
        // birth parts are dropped by logEvent, so they do not appear in the debug entry.
        if (GADebugTool.isDebugBuild()) {
            GADebugTool.logEvent(
                event = "---사용자 속성 바뀜---",
                "setUserId" to userId,
                "language" to language,
                "ticket" to ticket,
                "account_type" to accountType,
                "sign_up_at" to signUpAt,
                "is_tester" to isTester,
                "birth_year" to birthDate?.getOrNull(0),
                "birth_month" to birthDate?.getOrNull(1),
                "birth_day" to birthDate?.getOrNull(2),
                "push_ok" to pushOk,
                "night_push_ok" to nightPushOk,
                "event_push_ok" to eventPushOk,
                "is_adult" to user.isCertifiedAdult.toString()
            )
        }
    }
}
