/*
 * Fills a messaging service's configUseCase field from the application loggerProvider.
 */
package com.evnetra.welnezo;

import com.evnetra.welnezo.fcm.WelneZoFirebaseService;

public final class FirebaseServiceInjector extends BaseWelneZoFirebaseService {
	public final ApplicationComponentImpl applicationModule;

	public FirebaseServiceInjector(ApplicationComponentImpl applicationModule) {
		this.applicationModule = applicationModule;
	}

	@Override
	public final void inject(WelneZoFirebaseService service) {
		// The provider is read on every inject call, so its scope decides whether services share
		// one value.
		service.configUseCase = this.applicationModule.loggerProvider.get();
	}
}
