package com.evnetra.app.core.views.common;

import com.bumptech.glide.RequestBuilder;

import imageoptions.GlideRequestOptions;

public final class GlideRequestUtils {
	/**
	 * Passes GlideRequestOptions.defaultOptions() through the request builder and returns the
	 * result.
	 */
	public static <T> RequestBuilder<T> applyDefaultOptions(RequestBuilder<T> requestBuilder) {
		return requestBuilder.apply(GlideRequestOptions.defaultOptions());
	}
}
