/*
 * Holds sign-up terms from GetSignUpTermsQuery: a required TOS, optional privacy and PP items,
 * plus hideLegacyTerms.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.operation.GetSignUpTermsQuery

data class AcceptTermsDto(
    val tos: GetSignUpTermsQuery.TOS,
    val collectionAndUseOfPrivacy: GetSignUpTermsQuery.CollectionAndUseOfPrivacy?,
    val pp: GetSignUpTermsQuery.PP?,
    val hideLegacyTerms: Boolean
)
