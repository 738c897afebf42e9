package com.evnetra.welnezo;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Holds the application component and builds the service component over it; the service itself
 * is not kept, since nothing the service component creates needs it.
 */
public final class ServiceModuleHolder implements ServiceComponentBuilder {
	public final ApplicationComponentImpl applicationModule;

	public ServiceModuleHolder(ApplicationComponentImpl applicationModule) {
		this.applicationModule = applicationModule;
	}

	@Override
	public ServiceComponentBuilder service(Service service) {
		return this;
	}

	@Override
	public ServiceComponent build() {
		return new FirebaseServiceInjector(applicationModule);
	}
}
