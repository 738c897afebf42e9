/*
 * Injects the activity once, on the first context-available callback, by casting its generated
 * component to ActivityInjector. The activity's injected flag stops later callbacks from injecting
 * again.
 */
package com.evnetra.welnezo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final BaseActivity activity;

  public ActivityContextListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
      // Only a MainActivity may be injected here.
      MainActivity mainActivity = (MainActivity) activity;
      injector.injectActivity();
    }
  }
}
