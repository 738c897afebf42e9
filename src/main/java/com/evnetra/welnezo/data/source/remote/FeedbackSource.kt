package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.t_2

interface FeedbackSource {
    /**
     * The result is star-projected, so callers cannot rely on its type argument.
     */
    fun submitRequest(
        email: String,
        name: String,
        message: String,
        extra: ByteArray
    ): t_2<*>
}
