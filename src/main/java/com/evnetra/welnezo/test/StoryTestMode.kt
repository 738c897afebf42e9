/*
 * Exposes the build-time story test flag as a fixed, read-only value.
 */
package com.evnetra.welnezo.test

import com.evnetra.welnezo.BuildFlags

object StoryTestMode {

    val storyTestMode: Boolean = BuildFlags.STORY_TEST_MODE
}
