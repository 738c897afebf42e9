/*
 * Terms needing acceptance: terms of use is required, the two privacy terms may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class NeedAcceptTermsEntity(
    val termsOfUse: Term,
    val collectionAndUseOfPrivacy: Term?,
    val privacyPolicy: Term?
)
