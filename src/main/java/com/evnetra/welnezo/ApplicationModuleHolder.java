package com.evnetra.welnezo;

/**
 * Holds only the application component, fixed at construction.
 */
public final class ApplicationModuleHolder {
	public final ApplicationComponentImpl applicationModule;

	public ApplicationModuleHolder(ApplicationComponentImpl applicationModule) {
		this.applicationModule = applicationModule;
	}
}
