package com.evnetra.welnezo;

import builders.ComponentBuilder;

/**
 * Holds the application and use-case components, and builds nothing on its own.
 */
public final class ActivityComponentBuilder implements ComponentBuilder {
  public final UseCaseComponent activityComponent;

  public final ApplicationComponentImpl component;

  public ActivityComponentBuilder(ApplicationComponentImpl component, UseCaseComponent activityComponent) {
    this.component = component;
    this.activityComponent = activityComponent;
  }
}
