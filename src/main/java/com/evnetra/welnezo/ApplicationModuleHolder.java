/*
 * Each build call creates a new UseCaseComponent from the one application component, so the
 * retained components made by one holder share the application-level instance but not each other.
 */
package com.evnetra.welnezo;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds only the application component, fixed at construction; builds the activity-retained
 * component over it.
 */
public final class ApplicationModuleHolder implements ActivityRetainedComponentBuilder {
	public final ApplicationComponentImpl applicationModule;

	public ApplicationModuleHolder(ApplicationComponentImpl applicationModule) {
		this.applicationModule = applicationModule;
	}

	/**
	 * Returns the same builder, so the call chain continues into build.
	 */
	@Override
	public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
		return this;
	}

	@Override
	public ActivityRetainedComponent build() {
		return new UseCaseComponent(applicationModule);
	}
}
