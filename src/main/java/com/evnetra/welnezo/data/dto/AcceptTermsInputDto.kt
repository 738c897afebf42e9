/*
 * Carries the IDs of the accepted terms, where only tosId is non-nullable.
 */
package com.evnetra.welnezo.data.dto

data class AcceptTermsInputDto(
    val tosId: Int,
    val collectionAndUseOfPrivacyId: Int?,
    val ppId: Int?
)
