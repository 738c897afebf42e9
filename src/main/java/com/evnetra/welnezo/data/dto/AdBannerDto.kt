/*
 * Pairs a banner image URL with an optional target URL.
 */
package com.evnetra.welnezo.data.dto

data class AdBannerDto(val imageUrl: String, val targetUrl: String?)
