/*
 * Contract for submitting a named file with its type, URL and optional bytes, returning a Flow.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow

interface FeedbackSource {
    fun submitRequest(
        fileName: String,
        imageType: String,
        url: String,
        bytes: ByteArray?
    ): Flow<*>
}
