/*
 * Bundles the required terms of use, two optional terms and a flag for hiding legacy terms.
 */
package com.evnetra.welnezo.usecase.entities

data class AcceptTermsEntity(
    val termsOfUse: Term,
    val collectionAndUseOfPrivacy: Term?,
    val privacyPolicy: Term?,
    val hideLegacyTerms: Boolean
)
