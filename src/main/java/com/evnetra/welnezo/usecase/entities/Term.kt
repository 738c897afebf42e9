/*
 * Pairs a terms id with the link string for that term.
 */
package com.evnetra.welnezo.usecase.entities

data class Term(
    val link: String,
    val termsId: Int,
)
