/*
 * Bundles a story's last-play info, which is null when absent, with its chapter purchase-enabled
 * state, which is always present.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.EnablePurchaseChapterDto
import app.graphql.adapter2.WebNovelLastPlayInfoDto

data class WebNovelLastPlayedInfoDto(
  val webNovelLastPlayInfoDto: WebNovelLastPlayInfoDto?,
  val enabledPurchasedChapter: EnablePurchaseChapterDto.EnabledPurchasedChapter,
)
