/*
 * Carries a batch of reply fragments with their total count and an optional page number.
 */
package com.evnetra.welnezo.data.dto

import com.evnetra.welnezo.data.graphql.fragment.ReplyFragment

data class RepliesDto(
    val list: List<ReplyFragment>,
    val totalCount: Int,
    val page: Int?,
)
