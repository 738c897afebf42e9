/*
 * Builds the activity-level component Hilt asks for. It keeps the application and
 * activity-retained components passed to its constructor and, on each build, returns a new
 * ViewModelComponentImpl over that pair.
 */
package com.evnetra.welnezo;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityModuleHolder implements ActivityComponentBuilder {
	public Activity activity;
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;

	public ActivityModuleHolder(ApplicationComponentImpl applicationModule, UseCaseComponent activityModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
	}

	/**
	 * Returns this so the activity call can be chained straight into build().
	 */
	@Override
	public ActivityComponentBuilder activity(Activity activity) {
		this.activity = activity;
		return this;
	}

	@Override
	public ActivityComponent build() {
		return new ViewModelComponentImpl(applicationModule, activityModule);
	}
}
