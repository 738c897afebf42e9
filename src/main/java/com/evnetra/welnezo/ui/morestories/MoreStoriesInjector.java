/*
 * One-call injection entry that the Hilt base reaches through its component.
 */
package com.evnetra.welnezo.ui.morestories;

public interface MoreStoriesInjector {
    void injectMoreStories();
}
