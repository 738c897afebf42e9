package com.evnetra.welnezo;

public final class BuildFlags {
	/**
	 * A boxed Boolean, so it is unboxed wherever it is tested as a condition.
	 */
	public static final Boolean IS_DEBUG = false;

	/** The story test mode of the build; off, so only StoryTestRegistry.storyTestForced turns testing on. */
	public static final boolean STORY_TEST_MODE = false;
}
