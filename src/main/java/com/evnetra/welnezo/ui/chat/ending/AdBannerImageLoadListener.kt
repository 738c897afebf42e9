package com.evnetra.welnezo.ui.chat.ending

import coil.compose.AsyncImagePainter

import com.evnetra.welnezo.model.EndingAdBanner

import solrizo.SolriZoEventParam.Companion.logDefaultImpression

// Counts an ad impression once the banner image has been loaded.
class AdBannerImageLoadListener(
  private val adBanner: EndingAdBanner,
) : (AsyncImagePainter.State.Success) -> Unit {
  /**
   * Only Success states reach this, so failed or loading images never log an impression.
   */
  override fun invoke(it: AsyncImagePainter.State.Success) {
    adBanner.gaParam.logDefaultImpression()
  }
}
