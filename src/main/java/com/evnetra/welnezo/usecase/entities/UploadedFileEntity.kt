/*
 * Immutable record of an uploaded file's hash id, name, temp flag and storage type.
 */
package com.evnetra.welnezo.usecase.entities

data class UploadedFileEntity(
    val hashId: String,
    val fileName: String,
    val isTemp: Boolean,
    val storageType: String
)
