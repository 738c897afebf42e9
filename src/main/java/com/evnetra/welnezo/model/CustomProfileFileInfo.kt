/*
 * Describes a custom profile file by hash id, file name, temporary flag and storage type.
 */
package com.evnetra.welnezo.model

data class CustomProfileFileInfo(
    val hashId: String,
    val fileName: String,
    val isTemp: Boolean,
    val storageType: String
)
