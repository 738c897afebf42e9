/*
 * Carries an uploaded file's hash id, name, temp flag and storage type.
 */
package com.evnetra.welnezo.data.dto

data class UploadFileInfoDto(
    val hashId: String,
    val fileName: String,
    val isTemp: Boolean,
    val storageType: String
)
