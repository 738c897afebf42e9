/*
 * Pairs a story's GraphQL info with a cover image URL that may be null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.WebNovelStoryInfoDto

data class WebNovelDetailDto(
  val webNovelStoryInfoDto: WebNovelStoryInfoDto,
  val coverImageUrl: String?,
)
