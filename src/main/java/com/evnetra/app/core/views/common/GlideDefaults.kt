package com.evnetra.app.core.views.common

import com.bumptech.glide.RequestBuilder

/** This image request with the app's default options (see GlideRequestUtils). */
fun <T> applyDefaultOptions(requestBuilder: RequestBuilder<T>): RequestBuilder<T> =
    GlideRequestUtils.applyDefaultOptions(requestBuilder)

/** This image request with the app's default options (see GlideRequestUtils). */
@JvmName("applyDefaultOptionsTo")
fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> = GlideRequestUtils.applyDefaultOptions(this)
