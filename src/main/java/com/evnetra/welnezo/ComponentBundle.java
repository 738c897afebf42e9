package com.evnetra.welnezo;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Carries the three component levels together and builds the fragment component over them. All
 * are final and set only by the constructor.
 */
public final class ComponentBundle implements FragmentComponentBuilder {
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;
	public final ViewModelComponentImpl fragmentModule;

	public ComponentBundle(ApplicationComponentImpl applicationModule, UseCaseComponent activityModule,
	    ViewModelComponentImpl fragmentModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
		this.fragmentModule = fragmentModule;
	}

	@Override
	public FragmentComponentBuilder fragment(Fragment fragment) {
		return this;
	}

	@Override
	public FragmentComponent build() {
		return new WelneZoFragmentComponentImpl(applicationModule, activityModule, fragmentModule);
	}
}
