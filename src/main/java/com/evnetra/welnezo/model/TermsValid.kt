/*
 * Tracks five consent flags, each false by default; isAllValid needs all five, isEssentialValid
 * every one except marketing.
 */
package com.evnetra.welnezo.model

data class TermsValid(
    val isTermsOfUseValid: Boolean = false,
    val isPrivacyCollectionValid: Boolean = false,
    val isPrivacyPolicyValid: Boolean = false,
    val isAgreeAgeValid: Boolean = false,
    val isMarketingValid: Boolean = false,
) {

    fun isAllValid(): Boolean = isTermsOfUseValid &&
            isPrivacyCollectionValid &&
            isPrivacyPolicyValid &&
            isAgreeAgeValid &&
            isMarketingValid

    /**
     * Example: all flags true but isMarketingValid gives true here and false from isAllValid.
     */
    fun isEssentialValid(): Boolean = isTermsOfUseValid &&
            isPrivacyCollectionValid &&
            isPrivacyPolicyValid &&
            isAgreeAgeValid
}
