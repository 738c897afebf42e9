package com.evnetra.welnezo;

import android.app.Activity;

public final class ActivityModuleHolder {
	/**
	 * Not set by the constructor; it stays null until a caller assigns it.
	 */
	public Activity activity;
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;

	public ActivityModuleHolder(ApplicationComponentImpl applicationModule, UseCaseComponent activityModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
	}
}
