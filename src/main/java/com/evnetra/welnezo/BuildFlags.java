package com.evnetra.welnezo;

public final class BuildFlags {
	/**
	 * A boxed Boolean, so it is unboxed wherever it is tested as a condition.
	 */
	public static final Boolean IS_DEBUG = false;

	/**
	 * The story test mode of the build: on in a test build (the flavors GADebugTool.isDebugBuild accepts, app/pom.xml's
	 * flavor property); off in prod, where only StoryTestRegistry.storyTestForced turns testing on.
	 */
	public static final boolean STORY_TEST_MODE = com.evnetra.welnezo.analytics.google.GADebugTool.INSTANCE.isDebugBuild();
}
