package com.evnetra.welnezo;

/**
 * Carries the three component levels together. All are final and set only by the constructor.
 */
public final class ComponentBundle {
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;
	public final ViewModelComponentImpl fragmentModule;

	public ComponentBundle(ApplicationComponentImpl applicationModule, UseCaseComponent activityModule,
	    ViewModelComponentImpl fragmentModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
		this.fragmentModule = fragmentModule;
	}
}
