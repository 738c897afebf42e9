package com.evnetra.app.core.views.common;

import imageoptions.GlideRequestOptions;
import imagerequest.ImageRequestOptions;

public final class GlideRequestUtils {
	/**
	 * Passes GlideRequestOptions.defaultOptions() through the request manager and returns the
	 * result.
	 */
	public static ImageRequestOptions applyDefaultOptions(com.bumptech.glide.l_2 requestManager) {
		return requestManager.H(GlideRequestOptions.defaultOptions()).b();
	}
}
