/*
 * Ad record with a nullable target URL, made Parcelable by code that the Parcelize plugin
 * generates.
 */
package com.evnetra.welnezo.usecase.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdEntity(
    val id: Int,
    val imageUrl: String,
    val targetUrl: String?
) : Parcelable
