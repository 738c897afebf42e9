package com.evnetra.welnezo.model

/**
 * Every flag defaults to false and every string to empty, so a default instance reports nothing as
 * valid.
 */
data class SignUpValid(
    val email: String = "",
    val isTermsValid: Boolean = false,
    val isPrivacyCollectionValid: Boolean = false, //개인정보 수집 및 이용 동의
    val isPrivacyPolicyValid: Boolean = false, //개인정보 취급방침 동의
    val isPrivacyDelegationValid: Boolean = false, //개인정보 위탁 처리 방침 동의
    val isUgcGuidelineValid: Boolean = false, //User Generated Contents 가이드라인 동의
    val isAgreeAgeValid: Boolean = false,
    val isMarketingValid: Boolean = false,
    val password: String = "",
    val nick: String = "",
    val birthDate: String = ""
)
