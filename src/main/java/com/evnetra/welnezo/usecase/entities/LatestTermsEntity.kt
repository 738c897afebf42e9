/*
 * Bundles the terms of use and privacy policy into one immutable value.
 */
package com.evnetra.welnezo.usecase.entities

data class LatestTermsEntity(
    val termsOfUse: Term,
    val privacyPolicy: Term
)
