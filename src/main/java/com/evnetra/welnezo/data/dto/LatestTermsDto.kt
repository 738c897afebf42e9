/*
 * Bundles the TOS and PP parts of one GetLatestTermsQuery result into a single immutable value.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.operation.GetLatestTermsQuery

data class LatestTermsDto(
    val tos: GetLatestTermsQuery.TOS,
    val pp: GetLatestTermsQuery.PP,
)
